/*
 * Shows the offers section of a product page: a horizontal voucher list, a vertical promotion list
 * and a container of gift rows. Three binding adapters feed it. Product details and flash-sale
 * details both go to setVouchersAndPromotions, and gift data goes to setGiftsData; each adapter
 * ignores null. A tap on a voucher, or a call to onVoucher, is forwarded to
 * GoodsVoucherClickListener if one is set. A tap on a promotion sends an analytics click and opens
 * the voucher goods list for that promotion.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrotia.data.gxbean.goods.DetailsGiftBean;
import com.elrotia.data.gxbean.goods.GiftActivityBean;
import com.elrotia.data.track.TrafficSourceTrackBean;
import com.orhanobut.logger.Logger;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseCustomView;
import net.elrotia.shop.bean.FlashSalesDetailsBean;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.bean.PromotionsItemBean;
import net.elrotia.shop.databinding.ViewGoodsVoucherBinding;
import net.elrotia.shop.manager.GoogleAnalyticsManager;
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter;

/**
 * 商品详情优惠信息View
 */

public class GoodsVoucherView extends BaseCustomView<ViewGoodsVoucherBinding> implements BaseBindingItemPresenter<VoucherCenterBean> {

    @Override
    public int getLayoutId() {
        return R.layout.view_goods_voucher;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        mBinding.setView(this);
    }

    /**
     * Ignores the position and item, so every voucher tap reaches the same listener callback, but
     * without the analytics event that onVoucher sends.
     */
    @Override
    public void onItemClick(int position, VoucherCenterBean goods) {
        if (clickListener != null) {
            clickListener.onVoucher();
        }

    }

    public GoodsVoucherView(Context context) {
        super(context);
    }

    public GoodsVoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @BindingAdapter("onGoodsDetailsInfo")
    public static void onGoodsDetailsInfo(GoodsVoucherView view, GoodsDetailsInfo info) {
        if (info == null) return;
        view.setVouchersAndPromotions(info.vouchers, info.promotions);
    }
    /**
     * Has the same name as the GoodsDetailsInfo overload; data binding tells them apart by
     * attribute name and parameter type.
     */
    @BindingAdapter("onFlashSalesDetailsInfo")
    public static void onGoodsDetailsInfo(GoodsVoucherView view, FlashSalesDetailsBean info) {
        if (info == null) return;
        view.setVouchersAndPromotions(info.vouchers, info.promotions);
    }

    @BindingAdapter("onFlashSalesDetailsGifts")
    public static void onGoodsDetailsGifts(GoodsVoucherView view, DetailsGiftBean info) {
        if (info == null) return;
        view.setGiftsData(info);
    }

    /**
     * Clears earlier rows first, so repeated bindings do not stack. A null or empty list then
     * hides the container.
     */
    private void setGiftsData(DetailsGiftBean data) {
        mBinding.llGiftContainer.removeAllViews();
        if (data.getGiftActivities() == null || data.getGiftActivities().isEmpty()) {
            mBinding.llGiftContainer.setVisibility(View.GONE);
            return;
        }
        List<GiftActivityBean> giftActivityBeans = data.getGiftActivities();
        mBinding.llGiftContainer.setVisibility(View.VISIBLE);
        for (GiftActivityBean item : giftActivityBeans) {
            // Each row is inflated without a parent and added to the container at the end of its
            // pass.
            View child = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_details_gift, null, false);
            TextView name = child.findViewById(R.id.tv_gift_name);
            TextView count = child.findViewById(R.id.tv_gift_count);
            TextView rule = child.findViewById(R.id.tv_gift_rule);
            name.setText(item.getGiftSkuTitle());
            count.setText("x " + item.getGiftNumber());

            String ruleText = "";
            // A buy number of 0 shows [Limited] and 1 shows no rule. Any other value, for example
            // 3, gives [Buy 3].
            if (0 == item.getBuyNumber()) {
                ruleText = "[Limited]";
            } else if (1 == item.getBuyNumber()) {
                ruleText = "";
            } else {
                ruleText = "[Buy " + item.getBuyNumber() + "]";
            }

            rule.setText(ruleText);
            mBinding.llGiftContainer.addView(child);
        }
    }

    /**
     * Each non-empty list gets a new adapter on every call. The title is hidden only when both
     * lists are null or empty, and shown otherwise.
     */
    public final void setVouchersAndPromotions(List<VoucherCenterBean> vouchers, List<PromotionsItemBean> promotions) {
        if (vouchers != null && vouchers.size() > 0) {
            BaseDataBindingAdapter adapter;
            // Voucher taps are routed to this view's onItemClick through the presenter set next.
            adapter = new SingleTypeBindingAdapter<>(getContext(), vouchers, R.layout.item_voucher_goods_tag);
            mBinding.recyclerViewVoucher.setAdapter(adapter);
            adapter.setItemPresenter(this);
            mBinding.recyclerViewVoucher.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mBinding.llVoucher.setVisibility(View.VISIBLE);
        } else {
            mBinding.llVoucher.setVisibility(View.GONE);
        }

        if (promotions != null && promotions.size() > 0) {
            mBinding.llDiscount.setVisibility(View.VISIBLE);
            BaseDataBindingAdapter adapter;
            adapter = new SingleTypeBindingAdapter<>(getContext(), promotions, R.layout.item_discount_goods_tag);

            // Each promotion tap sends PD_Activity_View and opens the voucher goods list. It
            // passes 2, the promotion id and a traffic-source bean built from the promotion name.
            adapter.setItemPresenter(new BaseBindingItemPresenter<PromotionsItemBean>() {
                @Override
                public void onItemClick(int position, PromotionsItemBean item) {
                    openPromotion(position, item);
                }


                public void openPromotion(int position, PromotionsItemBean item) {
                    GoogleAnalyticsManager.INSTANCE.sendClickEvent("PD_Activity_View");
                    IntentController.toVoucherGoodsListActivity(getContext(), 2, item.id, new TrafficSourceTrackBean("accountCenter", "voucher", item.name, null));
                }
            });
            mBinding.recyclerViewDiscount.setAdapter(adapter);
            // Unlike the voucher list, the promotion list uses the default vertical orientation.
            mBinding.recyclerViewDiscount.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            mBinding.llDiscount.setVisibility(View.GONE);
        }

        if ((promotions == null || promotions.size() <= 0) && (vouchers == null || vouchers.size() <= 0)) {
            mBinding.tvTitle.setVisibility(View.GONE);
        } else {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The PD_Voucher_View event is sent even when no listener is set.
     */
    public void onVoucher() {
        GoogleAnalyticsManager.INSTANCE.sendClickEvent("PD_Voucher_View");
        Logger.d("onVoucher1");
        if (clickListener != null) {
            clickListener.onVoucher();
            Logger.d("onVoucher2");
        }
    }

    public interface GoodsVoucherClickListener {
        void onVoucher();
    }

    public GoodsVoucherClickListener clickListener;

    public void setGoodsVoucherClickListener(GoodsVoucherClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
