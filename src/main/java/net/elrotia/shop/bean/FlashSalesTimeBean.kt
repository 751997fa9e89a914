package net.elrotia.shop.bean

import java.io.Serializable

/**
 * 限时抢购场次
 * */
data class FlashSalesTimeBean(
    var sessions: List<FlashSalesTimeItemBean>? = null
) : Serializable
