/*
 * Forwards a row click to GoodsHotSalesActivity.onItemClick with the position and item saved when
 * the row was bound, then reports the click to Sensors Data auto tracking.
 */
package net.elrotia.shop.part.goods.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.elrotia.shop.bean.GoodsInfo;

class ItemClickListener implements View.OnClickListener {
    private final GoodsHotSalesActivity activity;
    private final int position;
    private final GoodsInfo info;

    public ItemClickListener(GoodsHotSalesActivity activity, int position, GoodsInfo info) {
        this.activity = activity;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Navigation runs first and the tracking call runs second.
        activity.onItemClick(position, info);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
