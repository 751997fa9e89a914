package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * 移动到收藏列表
 * @property cartItems List<CartMoveToWishlistRequestItemBean>
 */
data class CartMoveToWishlistRequestBean(
    var cartItems:List<CartMoveToWishlistRequestItemBean>
):Serializable
