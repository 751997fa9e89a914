/*
 * Holds one product listing shown in a CMS widget. It feeds exposure tracking through
 * IExposureData by deriving exposure id, price, SKU and listing id from its nullable fields. The
 * reviews count is read through StringToIntAdapter.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import java.io.Serializable
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter

data class ProductWidgetListing (
    val key: String? = null,
    val listingId: Long? = null,
    val image: String?,
    val title: String?,
    val minListPrice: Long?,
    val defaultSkuId: Long?,
    // 库存
    val inventory: ProductWidgetInventory? = null,
    // 评分
    val reviewStar: Float? = 0f,
    // 评论
    @JsonAdapter(StringToIntAdapter::class)
    val reviews: Int? = 0,
    var module: String?,
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
): Serializable , IExposureData(){

    /**
     * Null parts are printed as the text "null". For example, module "home", listingId 5 and a
     * null defaultSkuId give "home_5_null".
     */
    override val exposureId: String
        get() = "${module}_${listingId}_${defaultSkuId}"

    /**
     * A missing value falls back to 0, here and in the two ids below.
     */
    override val exposurePrice: Long
        get() = minListPrice ?: 0

    override val exposureDefaultSkuId: Long
        get() = defaultSkuId ?: 0

    override val exposureListingId: Long
        get() = listingId ?: 0
}
