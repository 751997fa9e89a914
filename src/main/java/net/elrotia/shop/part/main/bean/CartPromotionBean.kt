/*
 * Groups a cart id with its promotions; the list defaults to null.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class CartPromotionBean(
		var promotions: List<CartPromotionInfoBean>? = null,
		var cartId: Long):Serializable
