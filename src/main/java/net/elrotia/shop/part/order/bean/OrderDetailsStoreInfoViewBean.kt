package net.elrotia.shop.part.order.bean

import java.io.Serializable

/**
 * 订单模块，对应的商店的商品信息
 */
data class OrderDetailsStoreInfoViewBean(
    var storeName: String? = null,  //商店名称
    var storeId: Long = 0,  //商店id
    var storeIcon: String? = null,  //商店图标
    var saleOrderId: Long? = null,
    var code: String? = null,
    var itemTotal: Int = 0,
    var payAmount: Int = 0,
    var goodsList: List<GoodsInfoViewBean>?  = null
) : Serializable
