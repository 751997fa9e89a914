/*
 * Holds one new-arrival product from the listing response, with Int prices and a mutable default
 * SKU. The overridden properties map its listing id, SKU and minimum price onto the exposure
 * tracking fields.
 */
package net.elrotia.shop.part.newarrivals

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import java.io.Serializable

data class NewArrivalItemNetBean(
    val discountPrice: Int,// 折扣价
    val image: String?,// 商品图片
    val listingId: Long,// 商品ID
    var defaultSkuId: Long,
    val maxListPrice: Int,// 市场价
    val maxPrice: Int,// 售价
    val minListPrice: Int,// 市场最低价
    val minPrice: Int,// 售价最小值
    val price: Int,//售价
    val storeName: String?,//店铺名称
    val title: String?,//商品名称
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
):IExposureData(), Serializable {
    /**
     * Joins the listing id and SKU with an underscore. For example, listingId 42 with defaultSkuId
     * 7 gives "42_7", and a pinned item built with SKU 0 ends in "_0".
     */
    override val exposureId: String
        get() = "$listingId"+"_"+defaultSkuId

    override val exposureDefaultSkuId: Long
        get() = defaultSkuId

    override val exposureListingId: Long
        get() = listingId

    /**
     * Uses minPrice widened to Long, not price or discountPrice.
     */
    override val exposurePrice: Long
        get() = minPrice.toLong()

}
