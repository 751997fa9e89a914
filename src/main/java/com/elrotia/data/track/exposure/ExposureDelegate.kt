/*
 * Registers exposure trackers on a MultiExposureManager for RecyclerViews, NestedScrollViews,
 * ConsecutiveScrollerLayouts and single placed views. Each function derives a tracker id from the
 * page object and the view's numeric id as a string, then hands the view and its configuration to
 * the matching add method on the manager. The RecyclerView and placed-view variants wrap the
 * caller's item provider in a GenericExposureCallback, passing the list and the header count as
 * lambdas rather than fixed values.
 */
package com.elrotia.data.track.exposure

import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout

/**
 * 通用曝光回调，支持数据提供者与header偏移计算
 */
fun <T : IExposureData> MultiExposureManager.addGenericTracker(
    page: Any,
    recyclerView: RecyclerView,
    itemsProvider: () -> List<T>,
    headerCountProvider: () -> Int = { 0 },
    trafficSourceTrackBean: TrafficSourceTrackBean,
    startTimerDuration:Boolean=false) {
    // The same page and the same view id always produce the same tracker id.
    val trackerId = MultiExposureManager.generateTrackerId(page, recyclerView.id.toString())
    val callback = GenericExposureCallback(itemsProvider, headerCountProvider,  trafficSourceTrackBean)
    this.addRecyclerViewTracker(trackerId, recyclerView, callback,startTimerDuration)

}

fun MultiExposureManager.addGenericScrollViewTracker(
    page: Any,
    scrollView: NestedScrollView,
    slotConfigs: List<BaseGoodsExposureTracker.SlotExposureConfig>,
    recyclerViewConfigs: List<BaseGoodsExposureTracker.RecyclerViewExposureConfig>,
    startTimerDuration:Boolean=false) {
    val trackerId = MultiExposureManager.generateTrackerId(page, scrollView.id.toString())
    this.addScrollViewTracker(trackerId, scrollView,  slotConfigs, recyclerViewConfigs,startTimerDuration)

}
fun MultiExposureManager.addGenericScrollerTracker(
    page: Any,
    scroller: ConsecutiveScrollerLayout,
    slotConfigs: List<BaseGoodsExposureTracker.SlotExposureConfig>,
    recyclerViewConfigs: List<BaseGoodsExposureTracker.RecyclerViewExposureConfig>,
    startTimerDuration:Boolean=false) {
    val trackerId = MultiExposureManager.generateTrackerId(page, scroller.id.toString())
    this.addScrollerTracker(trackerId, scroller, slotConfigs, recyclerViewConfigs,startTimerDuration)

}

fun <T : IExposureData> MultiExposureManager.addGenericPlaceTracker(
    page: Any,
    view:View,
    itemsProvider: () -> List<T>?,
    trafficSourceTrackBean: TrafficSourceTrackBean,
    startTimerDuration:Boolean=false) {
    // Nothing is registered when the provider returns null or an empty list at this moment, so
    // items that appear later need another call.
    if(!itemsProvider().isNullOrEmpty()){
        val trackerId = MultiExposureManager.generateTrackerId(page, view.id.toString())
        // Place views have no header rows, so the header offset is fixed at zero.
        val callback = GenericExposureCallback(itemsProvider, { 0 } , trafficSourceTrackBean)
        val tracker=this.addPlaceViewTracker(trackerId, callback,startTimerDuration)

        // The provider is called again and only positions are kept: three items give [0, 1, 2],
        // which are passed to the tracker as its exposure entries.
        val exposureDataList= itemsProvider()!!.mapIndexed { index, exposureData ->
            index
        }
        tracker.addExposureDataList(exposureDataList)
    }

}
