package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

//配送信息
data class DeliveryNetBean constructor(
    val info: List<String>?,
    val isDeliveryInfoFromCdn: Boolean,
    val isInternational: Boolean,
    val isPostageFromCdn: Boolean
):Serializable
