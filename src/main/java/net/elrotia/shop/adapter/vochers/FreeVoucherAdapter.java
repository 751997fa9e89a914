/*
 * Shows free vouchers as cards in a vlayout-managed list, each with a title, a discount line and
 * up to three sample goods with image and price. Binding splits into two steps: onBindViewHolder
 * fills the text and goods slots, and setStatus styles the card and wires its button from the
 * voucher's hasReceived flag. Claiming runs through receiveVoucher, which sends a GET request,
 * marks the shared bean as received on success and redraws the list. That redraw sends the card
 * back through setStatus, where it switches to its "use now" form.
 */
package net.elrotia.shop.adapter.vochers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.vocher.VoucherGoodsBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.GetVoucherEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The voucher list is kept by reference, so the hasReceived flags set after a claim also change
 * the caller's list.
 */
public class FreeVoucherAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private List<VoucherGoodsBean> itemData;
    private Context context;

    public FreeVoucherAdapter(Context context, List<VoucherGoodsBean> strings, LayoutHelper mHelper) {
        this.itemData = strings;
        this.mHelper = mHelper;
        this.context = context;
        // Converts 4dp and 10dp to pixels once per adapter, so setStatus can set button padding
        // without converting on every bind.
        textSize4 = KiliUtils.dip2px(context, 4);
        textSize10 = KiliUtils.dip2px(context, 10);
    }

    private int textSize4;
    private int textSize10;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_voucher, parent, false);
        return new RecyclerViewItemHolder(layout);
    }

    /**
     * Both branches set the same views: backgrounds, colours, button text, padding, click
     * listener, cover visibility and the three price colours. Recycled holders keep whatever the
     * previous row set, so a property left out of one branch would carry over from another
     * voucher.
     */
    public void setStatus(RecyclerViewItemHolder holder, VoucherGoodsBean tempVoucherGoodsBean) {
        // A received voucher gets a wider 10dp-by-4dp button padding, a visible cover over the
        // left part, and a button that opens the together-buy page for this voucher.
        if (tempVoucherGoodsBean.hasReceived) {
            holder.llOpe.setBackgroundResource(R.drawable.ic_getvouched_pink_right);
            holder.tvItemDiscount.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tvOpeButton.setTextColor(context.getResources().getColor(R.color.White));
            holder.tvOpeButton.setText(context.getResources().getString(R.string.text_use_now));
            holder.tvOpeButton.setPadding(textSize10, textSize4, textSize10, textSize4);
            holder.tvOpeButton.setBackgroundResource(R.drawable.shape_circle_bg_yellow);
            holder.llLeftContent.setBackgroundResource(R.drawable.ic_getvouched_gray_left);
            holder.tvOpeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageControl.toTogetherBuyActivity(context, tempVoucherGoodsBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.llLeftCover.setVisibility(View.VISIBLE);
            holder.tvItem1.setTextColor(context.getResources().getColor(R.color.color_ffb486));
            holder.tvItem2.setTextColor(context.getResources().getColor(R.color.color_ffb486));
            holder.tvItem3.setTextColor(context.getResources().getColor(R.color.color_ffb486));
        } else {
            holder.llOpe.setBackgroundResource(R.drawable.ic_getvouched_orange_right);
            holder.tvItemDiscount.setTextColor(context.getResources().getColor(R.color.White));
            holder.tvOpeButton.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tvOpeButton.setText(context.getResources().getString(R.string.text_get_now));
            holder.tvOpeButton.setPadding(textSize4, textSize4, textSize4, textSize4);
            holder.tvOpeButton.setBackgroundResource(R.drawable.shape_circle_bg_white);
            holder.llLeftContent.setBackgroundResource(R.drawable.ic_getvouched_pink_left);
            // For an unclaimed voucher, a logged-in user claims it at once. Otherwise the login
            // screen opens with a source extra marking the claim flow, and nothing is claimed.
            holder.tvOpeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (KiliUtils.isLogin()) {
                        receiveVoucher(tempVoucherGoodsBean);
                    } else {
                        Intent intent = new Intent(context, LoginNewActivity.class);
                        intent.putExtra("signUpLoginSource", "claim_voucher");
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.tvItem1.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tvItem2.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tvItem3.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.llLeftCover.setVisibility(View.GONE);
        }
    }

    /**
     * The context must be a BaseActivity, because the cast is used to show and hide its waiting
     * dialog. Any other Context throws ClassCastException before the request is sent.
     */
    private void receiveVoucher(VoucherGoodsBean tempVoucherGoodsBean) {
        final BaseActivity activity = (BaseActivity) context;
        activity.weixinDialogInit();
        // Sends the seller flag, the voucher's t_id, the current login key and a source tag as
        // query parameters.
        Map<String, String> map = new HashMap<>(10);
        map.put("is_seller", "1");
        map.put("vid", tempVoucherGoodsBean.t_id);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        map.put("receive_source", "voucher_center");
        OkHttpUtils.get()
                .url(Constant.URL_GET_VOUCHER)
                .params(map)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.toast(e.toString());
            }

            // Hides the dialog after the request ends, whether it succeeded or failed. An
            // exception thrown here is printed and goes no further.
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    activity.cancelWeiXinDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // A server-reported error is shown as a toast, and the card is left unchanged.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        // Only code 200 flips the bean to received. notifyDataSetChanged then
                        // rebinds every row, so this card is redrawn in its claimed style.
                        if (200 == result.code) {
                            tempVoucherGoodsBean.hasReceived = true;
                            notifyDataSetChanged();
                        }
                        // GetVoucherEvent is posted for any response without an error, even when
                        // the code is not 200 and the card did not change.
                        EventBus.getDefault().post(new GetVoucherEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        RecyclerViewItemHolder holder = (RecyclerViewItemHolder) holder1;
        // Skips binding when the list is null or shorter than the position, which leaves the
        // holder showing its previous content.
        if (itemData != null && itemData.size() > position) {
            VoucherGoodsBean tempVoucherGoodsBean = itemData.get(position);
            holder.tvItemTitle.setText(tempVoucherGoodsBean.use_remark);
            // All three goods slots are first set INVISIBLE, not GONE, so unused slots keep their
            // space and the cards line up. Each slot is then shown only if a product exists for
            // it.
            holder.llItem1.setVisibility(View.INVISIBLE);
            holder.llItem2.setVisibility(View.INVISIBLE);
            holder.llItem3.setVisibility(View.INVISIBLE);
            setStatus(holder, tempVoucherGoodsBean);
            holder.tvItemDiscount.setText(tempVoucherGoodsBean.discount_remark);
            // Only the first three goods are shown, and any more are ignored. For example, with
            // two goods, slots 1 and 2 show image and price, and slot 3 stays invisible.
            if (tempVoucherGoodsBean != null && tempVoucherGoodsBean.goods != null && tempVoucherGoodsBean.goods.size() > 0) {
                if (tempVoucherGoodsBean.goods.size() > 0) {
                    holder.llItem1.setVisibility(View.VISIBLE);
                    ImageManager.loadWithDefault(context, tempVoucherGoodsBean.goods.get(0).goods_image, holder.ivItem1, R.drawable.ic_goods_default);
                    // The price text is the currency sign followed by the formatted promotion
                    // price of that product.
                    holder.tvItem1.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(tempVoucherGoodsBean.goods.get(0).goods_promotion_price));
                }
                if (tempVoucherGoodsBean.goods.size() > 1) {
                    holder.llItem2.setVisibility(View.VISIBLE);
                    ImageManager.loadWithDefault(context, tempVoucherGoodsBean.goods.get(1).goods_image, holder.ivItem2, R.drawable.ic_goods_default);
                    holder.tvItem2.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(tempVoucherGoodsBean.goods.get(1).goods_promotion_price));

                }
                if (tempVoucherGoodsBean.goods.size() > 2) {
                    holder.llItem3.setVisibility(View.VISIBLE);
                    ImageManager.loadWithDefault(context, tempVoucherGoodsBean.goods.get(2).goods_image, holder.ivItem3, R.drawable.ic_goods_default);
                    holder.tvItem3.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(tempVoucherGoodsBean.goods.get(2).goods_promotion_price));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        if (itemData == null) {
            return 0;
        } else
            return itemData.size();
    }

    /**
     * Looks up each child view once per inflated layout, so binding does not repeat findViewById
     * calls.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout llOpe;
        public TextView tvItemTitle;
        public LinearLayout llItem1;
        public LinearLayout llItem2;
        public LinearLayout llItem3;
        public ImageView ivItem1;
        public ImageView ivItem2;
        public ImageView ivItem3;
        public TextView tvItem1;
        public TextView tvItem2;
        public TextView tvItem3;
        public TextView tvItemDiscount;
        public TextView tvOpeButton;
        public LinearLayout llLeftContent;
        public LinearLayout llLeftCover;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            llOpe = itemView.findViewById(R.id.llOpe);
            tvItemTitle = itemView.findViewById(R.id.tvItemTitle);
            llItem1 = itemView.findViewById(R.id.llItem1);
            llItem2 = itemView.findViewById(R.id.llItem2);
            llItem3 = itemView.findViewById(R.id.llItem3);
            ivItem1 = itemView.findViewById(R.id.ivItem1);
            ivItem2 = itemView.findViewById(R.id.ivItem2);
            ivItem3 = itemView.findViewById(R.id.ivItem3);
            tvItem1 = itemView.findViewById(R.id.tvItem1);
            tvItem2 = itemView.findViewById(R.id.tvItem2);
            tvItem3 = itemView.findViewById(R.id.tvItem3);
            tvItemDiscount = itemView.findViewById(R.id.tvItemDiscount);
            tvOpeButton = itemView.findViewById(R.id.tvOpeButton);
            llLeftContent = itemView.findViewById(R.id.llLeftContent);
            llLeftCover = itemView.findViewById(R.id.llLeftCover);
        }
    }
}
