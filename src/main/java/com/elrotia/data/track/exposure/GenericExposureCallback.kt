/*
 * Turns an adapter position into exposure records for one list item. getGoodsInfo subtracts the
 * header count from the position and reads the items through itemsProvider on every call, so it
 * always sees the current list. It returns null for header positions, out-of-range indexes, an
 * empty or null list, and items that are not exposable. An item with child exposure data yields
 * one record per child; otherwise the item yields one record itself. A record whose own traffic
 * source is null falls back to the constructor's trafficSourceTrackBean.
 */
package com.elrotia.data.track.exposure

import com.elrotia.analytics.util.KAPageTools
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.ExposureCallback
import com.elrotia.data.track.exposure.base.IExposureData
import com.orhanobut.logger.Logger

/**
 * 基于 IExposureData 接口约束的泛型曝光回调
 *
 * 使用方式：
 * ```
 * // 1. 让你的数据类实现 IExposureData 接口
 *
 * // 2. 创建 ExposureCallback
 * val callback = GenericExposureCallback(
 *     itemsProvider = { adapter.items },
 *     headerCountProvider = { adapter.headerLayoutCount },
 *     trafficSourceTrackBean = trafficSourceTrackBean
 * )
 * ```
 *
 * @param T 数据类型，必须实现 IExposureData 接口
 * @param itemsProvider 提供数据源列表的函数，可以实时获取最新数据
 * @param headerCountProvider 提供 Header 数量的函数，用于校准索引
 * @param trafficSourceTrackBean 基础流量追踪信息
 */
class GenericExposureCallback<T : IExposureData>(
    private val itemsProvider: () -> List<T>?,
    private val headerCountProvider: () -> Int,
    private val trafficSourceTrackBean: TrafficSourceTrackBean
) : ExposureCallback {

    override fun getGoodsInfo(position: Int): List<ExposureData>? {
        // Example: with 2 headers, position 5 maps to items[3], and positions 0 and 1 give a
        // negative index.
        val index = position - headerCountProvider()
        if (index < 0) return null

        val items = itemsProvider()
        // Both the provider's list and headerCountProvider are read on each call, so they must
        // stay consistent with the adapter at the moment of the call.
        if (items.isNullOrEmpty() || index >= items.size) return null

        val item = items[index]
        if (!item.isExposable) return null

        // The reported position is 1-based: index 3 becomes 4. Every child record of the same item
        // shares this one value.
        val realPosition = index + 1
        val resultList = mutableListOf<ExposureData>()

        // 检查是否有嵌套的子曝光数据
        val skuList = item.childExposureData
        // A non-empty child list replaces the parent, so no record is made for the item itself.
        if (!skuList.isNullOrEmpty()) {
            // 有嵌套列表：为每个 sku 生成 ExposureData
            val nestedExposures = skuList.map { skuItem ->
                ExposureData(
                    skuItem.exposureId,
                    KAPageTools.currentScreenName,
                    KAPageTools.lastScreenName,
                    skuItem.trafficSourceTrackBean?.copy() ?: trafficSourceTrackBean,
                    skuItem.exposureListingId,
                    skuItem.exposureDefaultSkuId,
                    System.currentTimeMillis(),
                    0L,
                    false,
                    skuItem.isExposureAds,
                    skuItem.exposurePrice,
                    realPosition
                )
            }
            resultList.addAll(nestedExposures)
        } else {
            // 无嵌套列表：直接使用父级信息
            resultList.add(
                ExposureData(
                    item.exposureId,
                    KAPageTools.currentScreenName,
                    KAPageTools.lastScreenName,
                    item.trafficSourceTrackBean?.copy() ?: trafficSourceTrackBean,
                    item.exposureListingId,
                    item.exposureDefaultSkuId,
                    System.currentTimeMillis(),
                    0L,
                    false,
                    item.isExposureAds,
                    item.exposurePrice,
                    realPosition
                )
            )
        }

        // Only the first record's module is logged, even when several child records are returned.
        val module = resultList.firstOrNull()?.trafficSourceTrackBean?.internalLatestTrafficSourceModule
        Logger.i("getGoodsInfo exposureData Module:$module")
        return resultList
    }

}
