/*
 * Holds one goods entry read from JSON by Gson through its SerializedName keys, and feeds the
 * IExposureData base with exposure values. The exposure id joins module and goodsId with an
 * underscore. isListing decides whether goodsId is reported as the listing id or the default SKU
 * id. The price comes from the promotion price.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import java.io.Serializable

/**
 * eventvenue item
 */
data class GoodsItem(
    val activityType: Int,
    @SerializedName("goods_id")
    val goodsId: Long,
    @SerializedName("goods_image")
    val goodsImage: String?,
    @SerializedName("goods_marketprice")
    val goodsMarketPrice: Int,
    @SerializedName("goods_name")
    val goodsName: String?,
    @SerializedName("goods_promotion_price")
    val goodsPromotionPrice: Int,

    val index: Int,

    var isListing: Boolean = true,

    var module: String?,
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
) : IExposureData(), Serializable {


    /**
     * 曝光商品拼接规则
     */
    override val exposureId: String
        get() = module + "_" + goodsId

    /**
     * Reports goodsId only when isListing is false, and 0 otherwise. For example, goodsId 123 with
     * isListing true gives 0 here.
     */
    override val exposureDefaultSkuId: Long
        get() = if (isListing) 0L else goodsId

    /**
     * This is the mirror of the SKU id, so exactly one of the two ids carries goodsId and the
     * other is 0.
     */
    override val exposureListingId: Long
        get() = if (isListing) goodsId else 0L

    /**
     * 曝光商品的售卖价格
     */
    override val exposurePrice: Long
        get() = goodsPromotionPrice.toLong()
}
