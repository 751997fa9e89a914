/*
 * Builds a popup showing the four delivery stages of a goods item from its delivery data via data
 * binding. The constructor stores activity and delivery, then builds the window once.
 * showPopupWindow dims the activity to 0.8 and places the popup above or below an anchor; the
 * dismiss listener restores full opacity, and onDestory dismisses and drops the activity.
 */
package net.elrotia.shop.part.goods.popwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.elrotia.data.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.bean.GoodsDetailsProcessListBean;
import net.elrotia.shop.databinding.PopGoodsProcessBinding;
import net.elrotia.shop.utils.PopupWindowUtils;

public class GoodsProcessPopupWindow {
    public PopupWindow popupWindow;
    public View contentView;
    public FragmentActivity activity;
    public GoodsDetailsInfo.DeliveryBean delivery;
    /**
     * initPopupWindow reads both fields, so they are assigned first; a null delivery throws when
     * its flag is read.
     */
    public GoodsProcessPopupWindow(FragmentActivity activity, GoodsDetailsInfo.DeliveryBean delivery) {
        this.delivery=delivery;
        this.activity=activity;
        initPopupWindow();
    }

    /**
     * Returns four stages in fixed order; international uses a distinct icon per stage, local
     * marks the first three with the finished icon, and both build the last stage with an extra
     * false argument.
     */
    public final List buildProcessList(boolean isInternational) {
        List list=new ArrayList();
        if (isInternational){
            list.add(new GoodsDetailsProcessListBean(R.string.Ship_to_Transit_Center,R.drawable.ic_overseascollection));
            list.add(new GoodsDetailsProcessListBean(R.string.Oversea_Transport,R.drawable.ic_details_transnationaltransportation));
            list.add(new GoodsDetailsProcessListBean(R.string.Arrive_for_Customs_Clearance,R.drawable.ic_details_arrivalandentry));
            list.add(new GoodsDetailsProcessListBean(R.string.Deliver_in_Local,R.drawable.ic_details_aircraftdelivery,false));
        } else {
            list.add(new GoodsDetailsProcessListBean(R.string.Ship_to_Transit_Center,R.drawable.ic_local_process_finish));
            list.add(new GoodsDetailsProcessListBean(R.string.Oversea_Transport,R.drawable.ic_local_process_finish));
            list.add(new GoodsDetailsProcessListBean(R.string.Arrive_for_Customs_Clearance,R.drawable.ic_local_process_finish));
            list.add(new GoodsDetailsProcessListBean(R.string.Deliver_in_Local,R.drawable.ic_details_localdelivery,false));
        }
        return list;
    }
    public final void initPopupWindow(){
        contentView = View.inflate(activity, R.layout.pop_goods_process, null);
        PopGoodsProcessBinding popGoodsProcessBinding = DataBindingUtil.bind(contentView);
        popGoodsProcessBinding.setData(delivery);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
        popupWindow = new PopupWindow(contentView, -1, -2);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popGoodsProcessBinding.setProcessList(buildProcessList(delivery.isInternational));
        popGoodsProcessBinding.setView(this);
        // Undoes the 0.8 dimming however the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                    backgroundAlpha(1.0f);
            }
        });
    }
    /**
     * Sets the whole activity window's alpha; a no-op after onDestory clears activity.
     */
    public void backgroundAlpha(float f) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = f;
            activity.getWindow().setAttributes(lp);
        }
    }
    public void dismiss(){
        if(popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }
    /**
     * Dismissing first lets the listener restore alpha while activity is still set.
     */
    public void onDestory(){
        dismiss();
        activity = null;
    }
    /**
     * Places the popup at the offset PopupWindowUtils computes, only if not already showing,
     * without dimming.
     */
    public void showPopuWindow(View parent, View rlControllerView) {
        if(popupWindow == null)
            return;
        if (!popupWindow.isShowing()) {
            int[] offset = PopupWindowUtils.calculatePopWindowPos(parent, contentView);
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, offset[0], offset[1]);
        }
    }
    public int[] location = new int[2];

    public void showPopupWindow(View mViewOutSide, View mViewUnderDatePicker) {
        mViewOutSide.getLocationOnScreen(location);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        backgroundAlpha(0.8f);
        // Anchors below half the screen plus 50dp get the popup above them, raised by its measured
        // height plus 20px: with a 2000px screen and 50dp as 150px, an anchor at y 1400 and 600px
        // content puts it at y 780; an anchor at y 1000 drops it below.
        if (location[1] > DisplayUtils.getScreenHeight() / 2 + DisplayUtils.dip2px(50.0f)) {
            popupWindow.showAtLocation(mViewOutSide, Gravity.NO_GRAVITY, location[0], location[1] - contentView.getMeasuredHeight() - 20);
        } else {
            popupWindow.showAsDropDown(mViewOutSide, 0, 0);
        }
    }
}
