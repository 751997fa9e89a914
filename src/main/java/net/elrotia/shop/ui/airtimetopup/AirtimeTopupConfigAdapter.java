/*
 * Draws one row per top-up amount option in a grid or list of options. Each row shows the quota,
 * an optional rotated discount label pinned to a corner, an optional remote icon pinned to a
 * corner, and the amount to pay. The last row in the data gets its own plain layout. Each bind
 * first resets the backgrounds, text sizes, colors and visibility a recycled row may still carry,
 * then applies the bean's values. The shared itemClickAble flag picks the active or greyed colors
 * for every row. setItemClickAble redraws all rows so a change shows at once.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.part.topup.bean.AirtimeTopupConfigBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;

/**
 * The row's root view must be a ConstraintLayout, because both corner blocks in convert cast
 * itemView to it to build and apply ConstraintSets.
 */
public class AirtimeTopupConfigAdapter extends BaseQuickAdapter<AirtimeTopupConfigBean.QuotasBean, BaseViewHolder> {
    /**
     * When false, every row uses the status color for all its texts. Rows are only recolored
     * through setItemClickAble, which calls notifyDataSetChanged.
     */
    private boolean itemClickAble = false;

    public AirtimeTopupConfigAdapter(int layoutResId, @Nullable List<AirtimeTopupConfigBean.QuotasBean> data) {
        super(layoutResId, data);
    }

    /**
     * Every visible row is rebound after the flag changes, so the colors in convert match the new
     * state without the caller refreshing anything.
     */
    public void setItemClickAble(boolean itemClickAble) {
        this.itemClickAble = itemClickAble;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AirtimeTopupConfigBean.QuotasBean bean) {
        holder.setText(R.id.tv_topup_value, bean.getQuota());
        // Sets the plain background first so a recycled row never keeps a corner background from
        // its last item. The switch below can still replace it.
        holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_normal);
        // parseColor throws on a string it cannot read. The catch only logs it, so a bad color
        // leaves the row's background as it was, and binding goes on.
        try {
            if (!TextUtils.isEmpty(bean.getDiscountCornerColor())) {
                holder.itemView.setBackgroundColor(Color.parseColor(bean.getDiscountCornerColor()));
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        // Builds the label from the bean's discount. A discount of 10 gives "-10%". The corner
        // switch below may still blank it.
        holder.setText(R.id.tv_topup_discount, "-" + bean.getDiscount() + "%");
        TextView tvDiscount = holder.getView(R.id.tv_topup_discount);
        LogUtils.i("Airtime", "pre rotation " + holder.getAdapterPosition() + ":" + tvDiscount.getRotation());
        // Corner codes: "0" plain, "1" top left, "2" top right, "3" bottom right, "4" bottom left.
        // Any other code blanks the discount label, and an empty code does the same. The set is
        // cloned from the row and the label's sides are cleared so only the pinned sides apply.
        if (!TextUtils.isEmpty(bean.getDiscountCornerPosition())) {
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) holder.itemView);
            set.clear(R.id.tv_topup_discount, ConstraintSet.START);
            set.clear(R.id.tv_topup_discount, ConstraintSet.END);
            set.clear(R.id.tv_topup_discount, ConstraintSet.TOP);
            set.clear(R.id.tv_topup_discount, ConstraintSet.BOTTOM);
            switch (bean.getDiscountCornerPosition()) {
                //正常
                case "0":
                    holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_normal);
                    tvDiscount.setRotation(0);
                    break;
                //左上侧
                case "1":
                    holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_left_top_1);
                    tvDiscount.setRotation(-45);
                    //设置约束
                    set.connect(R.id.tv_topup_discount, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    set.connect(R.id.tv_topup_discount, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //右上
                case "2":
                    holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_right_top_2);
                    tvDiscount.setRotation(45);
                    //设置约束
                    set.connect(R.id.tv_topup_discount, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set.connect(R.id.tv_topup_discount, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //右下
                case "3":
                    holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_right_bottom_3);
                    tvDiscount.setRotation(-45);
                    set.connect(R.id.tv_topup_discount, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set.connect(R.id.tv_topup_discount, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //左下
                case "4":
                    holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_left_bottom_4);
                    tvDiscount.setRotation(45);
                    //设置约束
                    set.connect(R.id.tv_topup_discount, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    set.connect(R.id.tv_topup_discount, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //其他正常，不显示折扣
                default:
                    tvDiscount.setText("");
                    holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_normal);
                    break;
            }
        } else {
            tvDiscount.setText("");
            holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_normal);
        }
        LogUtils.i("Airtime", "after rotation " + holder.getAdapterPosition() + ":" + tvDiscount.getRotation());

        //HOT 角标
        holder.setVisible(R.id.iv_hot_icon, !TextUtils.isEmpty(bean.getIcon()));
        if (!TextUtils.isEmpty(bean.getIcon())) {
            ImageView iv_hot_icon_view = holder.getView(R.id.iv_hot_icon);
            ImageManager.load(mContext, bean.getIcon(), iv_hot_icon_view);
        }
        // Pins the icon to a corner with the same codes 1 to 4 as the discount label. setGone with
        // false makes any other non-empty code, "0" among them, hide the icon as GONE. An empty
        // code makes it INVISIBLE, so it still takes its space.
        if (!TextUtils.isEmpty(bean.getIconCornerPosition())) {
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) holder.itemView);
            set.clear(R.id.iv_hot_icon, ConstraintSet.START);
            set.clear(R.id.iv_hot_icon, ConstraintSet.END);
            set.clear(R.id.iv_hot_icon, ConstraintSet.TOP);
            set.clear(R.id.iv_hot_icon, ConstraintSet.BOTTOM);
            switch (bean.getIconCornerPosition()) {
                //左上侧
                case "1":
                    set.connect(R.id.iv_hot_icon, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    set.connect(R.id.iv_hot_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //右上
                case "2":
                    set.connect(R.id.iv_hot_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set.connect(R.id.iv_hot_icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //右下
                case "3":
                    set.connect(R.id.iv_hot_icon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set.connect(R.id.iv_hot_icon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //左下
                case "4":
                    set.connect(R.id.iv_hot_icon, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    set.connect(R.id.iv_hot_icon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.applyTo((ConstraintLayout) holder.itemView);
                    break;
                //0和其他默认隐藏
                default:
                    holder.setGone(R.id.iv_hot_icon, false);
                    break;
            }
        } else {
            holder.setVisible(R.id.iv_hot_icon, false);
        }

        // The holder's current position is used to tell whether this is the last row in getData().
        int adapterPosition = holder.getAdapterPosition();
        TextView tv_topup_value = holder.getView(R.id.tv_topup_value);
        TextView tv_topup_discount_value = holder.getView(R.id.tv_topup_discount_value);
        TextView tv_word_get = holder.getView(R.id.tv_word_get);
        TextView tv_word_pay = holder.getView(R.id.tv_word_pay);
        // Sets the base colors for the four texts. The branches below may override the discount
        // value color again.
        if (itemClickAble) {
            tv_topup_value.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_title));
            tv_topup_discount_value.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_02A951));
            tv_word_get.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_gray));
            tv_word_pay.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_gray));
        } else {
            tv_topup_value.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_status));
            tv_topup_discount_value.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_status));
            tv_word_get.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_status));
            tv_word_pay.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_status));
        }

        // The last item is treated as a special entry. It shows the raw actual amount with no
        // currency sign and no voucher math. Its discount label, corner background and voucher tip
        // are cleared even if the bean carries them.
        if (adapterPosition == getData().size() - 1) {
            //自定义充值
            tv_topup_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_topup_discount_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (itemClickAble) {
                tv_topup_discount_value.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_title));
            } else {
                tv_topup_discount_value.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_status));
            }
            // Sets the text as given, with no parse check. A non-numeric amount is shown
            // unchanged.
            tv_topup_discount_value.setText(bean.getActualAmount());
            tv_word_get.setVisibility(View.GONE);
            tv_word_pay.setVisibility(View.GONE);
            holder.setBackgroundRes(R.id.rl_item_topup_config, R.drawable.bg_topup_value_normal);//重置背景
            holder.setText(R.id.tv_topup_discount, "");//重置折扣
            holder.setGone(R.id.tv_voucher_tips, false);
        } else {
            //自定义充值除外的所有充值
            tv_word_get.setVisibility(View.VISIBLE);
            tv_word_pay.setVisibility(View.VISIBLE);
            tv_topup_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tv_topup_discount_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_topup_discount_value.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_02A951));
            String showValue = bean.getActualAmount();
            //设置消费券展示金额
            if (KiliUtils.canParseDouble(showValue)) {
                if (bean.getVoucherDiscount() > 0) {
                    // Subtracts the voucher and clamps the result at zero. Then floor drops any
                    // fraction. For example, an amount of "100" with a voucher of 30.5 gives 69.5,
                    // then "69". A voucher of 120 gives 0.
                    double result = Double.parseDouble(showValue) - bean.getVoucherDiscount() < 0 ? 0 : Double.parseDouble(showValue) - bean.getVoucherDiscount();
                    showValue = String.valueOf((int) Math.floor(result));
                    //展示消费券角标
                    holder.setVisible(R.id.tv_voucher_tips, true);
                    tv_topup_discount_value.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_7a47fe));
                } else {
                    holder.setGone(R.id.tv_voucher_tips, false);
                    tv_topup_discount_value.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_44BB63));
                }
            } else {
                holder.setGone(R.id.tv_voucher_tips, false);
                tv_topup_discount_value.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_44BB63));
            }
            // Prefixes the currency sign, so the text reads as the sign followed by 69 in the
            // example above.
            tv_topup_discount_value.setText(String.format("%s%s", KiliUtils.getCurrencySign(), showValue));
        }
        // Marks the whole row as clickable on every bind, whatever itemClickAble says.
        holder.itemView.setClickable(true);

    }

}
