/*
 * Serializable goods record with read-only ids, title, image and two integer prices, each
 * defaulting to zero or null.
 */
package net.elrotia.shop.part.goods.bean

import java.io.Serializable

data class LimitedOfferGoodsBean(
    val id: Long = 0,
    val skuId: Long = 0,
    val title: String? = null,
    val image: String? = null,
    val discountPrice: Int = 0,//折扣价格
    val minListPrice: Int = 0,//划线价格
) : Serializable
