/*
 * Carries one goods-list entry's listing, price, rating and tag data, and maps parts of it onto
 * the IExposureData properties, which read stored fields and keep no state of their own.
 */
package net.elrotia.shop.part.goods.bean

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import java.io.Serializable

data class GoodsListItemBean(
    val isBigDiscountSale: Boolean = false,
    val image: String? = null,
    val listingId: Long = 0,
    val defaultSkuId: Long = 0,
    val maxListPrice: Int = 0,
    val maxPrice: Int = 0,
    val minListPrice: Int = 0,
    val minPrice: Int = 0,
    val price: Int = 0,
    val reviews: Int = 0,
    val storeAuthType: Int = 0,
    val reviewStar: Float = 0f,
    val guaranteeTags: List<String>? = null,
    val voucherTags: List<String>? = null,
    val tags: List<String>? = null,
    val deliveryTags: List<String>? = null,
    val logisticsTypes: List<GoodsListLogisticsTypeBean>? = null,
    val title: String? = null,

    //是否是广告商品
    var isAds: Boolean = false,
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
) : IExposureData(),Serializable{
    override val exposureListingId: Long
        get() = listingId

    /**
     * The exposure price is minPrice widened to Long, not price or maxPrice.
     */
    override val exposurePrice: Long
        get() = minPrice.toLong()

    override val exposureDefaultSkuId: Long
        get() = defaultSkuId

    override val isExposureAds: Boolean
        get() = isAds


    /**
     * Example: isAds true, listingId 12 and defaultSkuId 7 give "isAds_12_7", while isAds false
     * gives "_12_7", so changing the mutable isAds flag changes the id.
     */
    override val exposureId: String
        get() = "${if (isAds) "isAds" else ""}_${listingId}_${defaultSkuId}"
}
