package net.elrotia.shop.part.goods.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 商品列表中的广告
 */
data class GoodsListAdBean(
    @SerializedName("ad_content")
    val adContent: AdContentBean?,
    @SerializedName("ad_type")
    val adType: Int,
    val index: Int
):Serializable
