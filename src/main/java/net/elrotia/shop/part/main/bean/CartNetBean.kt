/*
 * Holds a whole cart as one Serializable value: its stores, price totals, postage, info and
 * promotions.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * totalDiscount, actuallyPrice and promotions have no defaults, so every constructor call must
 * pass them.
 */
data class CartNetBean(
    var stores: MutableList<CartStoreBean>? = null,
    var totalDiscount: Int,
    var actuallyPrice: Int,
    var postageInfo: CartPostageInfoBean? = null,
    var cartInfo: CartInfoBean? = null,
    var promotions: List<CartPromotionInfoBean>?
):Serializable
