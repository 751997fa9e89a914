/*
 * Builds a full-screen popup listing a store's vouchers and shows it anchored to the bottom of
 * parentView, all within the constructor. The close icon and the outer area only dismiss it.
 * Tapping a voucher row dismisses the popup and passes that voucher to the listener. Each click is
 * also reported to the analytics helper after its own handling.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.StoreVoucher;
import net.elrotia.shop.common.KiliUtils;

public class VoucherPopupWindow extends  PopupWindow {

    public VoucherPopupWindow(final Context context, View parentView, List<StoreVoucher> list, final OnItemSelectListener onItemSelectListener) {
        View view = View.inflate(context, R.layout.pop_choose_voucher, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.ll_popup_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll_popup.setVisibility(View.VISIBLE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // The fully transparent background leaves the content's own look visible, and giving the
        // popup a non-null background lets it react to outside touches on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The popup is shown before the rows are built, and rows added afterwards still appear
        // because they go into the already attached ll_popup.
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        //填充控件数据值
        if (ll_popup.getChildCount() > 0) {
            ll_popup.removeAllViews();
        }
        //addview
        for (final StoreVoucher voucher : list) {
            View childView = View.inflate(context, R.layout.item_choose_voucher, null);
            TextView tvprice = (TextView) childView.findViewById(R.id.tv_price);
            TextView tvCurrency = (TextView) childView.findViewById(R.id.tv_currency);
            TextView tvReceiveTime = (TextView) childView.findViewById(R.id.tv_receive_time);
            TextView tvExpireTime = (TextView) childView.findViewById(R.id.tv_expire_time);

            // Concatenating with an empty string turns the price into text whatever its numeric
            // type, so no string resource id is passed by mistake.
            tvprice.setText(voucher.voucher_price + "");
            tvCurrency.setText(KiliUtils.getCurrencySign());
            //添加点击事件
            childView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs, and a null listener only closes
                    // it.
                    dismiss();
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(voucher);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Each row fills the popup's width and takes the height of its own content.
            ll_popup.addView(childView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * This interface is the callback through which a tapped voucher is handed back to the caller.
     */
    public interface OnItemSelectListener {
        void onItemSelect(StoreVoucher voucher);
    }
}
