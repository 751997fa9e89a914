/*
 * Carries one flash-sale goods entry (prices, stock, sold count, subscription flag) and maps it
 * onto the IExposureData fields used for exposure tracking.
 */
package net.elrotia.shop.bean

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData

import java.io.Serializable

/**
 * 限时抢购分会场商品列表
 * */
data class FlashSalesGoodsListBean(
    var index: Int = 0,
    var activityId:Long=0,
    var skuId: Long = 0,
    var image: String? = null,
    var listPrice: Int = 0,
    var activityPrice: Int = 0,
    var discountPrice: Int = 0,
    var price: Int = 0,
    var salePrice: Int = 0,
    var sold: Int = 0,
    var promiseStock: Int = 0,
    var title: String? = null,
    var goodsType: Int = 0,
    var id: Long = 0,//goods id

    var inventory: Long = 0,
    var isSubscribed: Boolean = false,
    override var trafficSourceTrackBean: TrafficSourceTrackBean?=null
) : IExposureData(), Serializable{
    /**
     * Combines listing id and SKU id, so id 12 with skuId 34 gives flashSales_12_34.
     */
    override val exposureId: String
        get() = "flashSales_${id}_${skuId}"

    /**
     * An activityPrice of 0 falls back to salePrice: activityPrice 0 with salePrice 1999 reports
     * 1999.
     */
    override val exposurePrice: Long
        get() = if (activityPrice == 0) salePrice.toLong() else activityPrice.toLong()

    override val exposureDefaultSkuId: Long
        get() = skuId

    override val exposureListingId: Long
        get() = id
}
