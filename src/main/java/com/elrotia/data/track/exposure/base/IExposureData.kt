/*
 * Base contract for items that can be tracked as exposed: ids, price, default SKU, traffic source
 * and flags, with the open members overridden by subclasses.
 */
package com.elrotia.data.track.exposure.base

import com.elrotia.data.track.TrafficSourceTrackBean

abstract class IExposureData {
    /**
     * 曝光ID
     */
    abstract val exposureId: String

    /**
     * 商品Id
     */
    abstract val exposureListingId: Long

    abstract val exposurePrice: Long

    /**
     * Null by default. An override can expose nested items.
     */
    open val childExposureData: MutableList<IExposureData>?
        get() = null

    abstract val exposureDefaultSkuId: Long

    /**
     * It is mutable, so the traffic source can be assigned after the item is created.
     */
    abstract var trafficSourceTrackBean: TrafficSourceTrackBean?

    /**
     * 是否可以曝光
     */
    open val isExposable: Boolean
        get() = true

    /**
     * 是否是广告位曝光
     */
    open val isExposureAds: Boolean
        get() = false
}
