/*
 * Carries an optional list of cart promotion info beans, null by default.
 */
package net.elrotia.shop.event

import net.elrotia.shop.part.main.bean.CartPromotionInfoBean

data class CartPromotionChangeEvent(
    var promotions: List<CartPromotionInfoBean>? = null
)
