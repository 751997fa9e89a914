/*
 * Describes the venue's goods section; the annotations map snake_case JSON keys onto these
 * camelCase properties.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventVenueGoods(
    val background: String?,
    @SerializedName("checked_name")
    val checkedName: String?,
    val elementParams: List<Long?>?,
    @SerializedName("goods_num")
    val goodsNum: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    var item: List<GoodsItem>?,
    val title: EventVenueTitle?,
    val type: Int
) : Serializable
