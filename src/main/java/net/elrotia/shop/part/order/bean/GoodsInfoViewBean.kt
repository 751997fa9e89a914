/*
 * Carries the display fields of one goods entry in an order as a single serializable value.
 */
package net.elrotia.shop.part.order.bean

import com.elrotia.data.gxbean.goods.GiftActivityBean
import java.io.Serializable

/**
 * Every field has a default, so an empty instance can be built; count starts at 1.
 */
data class GoodsInfoViewBean(
    var name: String? = null,
    var listingId: Long = 0,
    var skuId: Long = 0,
    var image: String? = null,
    var spec: String? = null,
    var price: Int = 0,
    var count: Int = 1,
    var gifts: MutableList<GiftActivityBean>? = null
) : Serializable
