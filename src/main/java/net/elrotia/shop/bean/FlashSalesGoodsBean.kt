package net.elrotia.shop.bean

import java.io.Serializable

/**
 * 限时抢购分会场商品
 * */
data class FlashSalesGoodsBean(
    var skus: List<FlashSalesGoodsListBean>? = null,
    var subscriptions: List<FlashSalesGoodsListBean>? = null
) : Serializable
