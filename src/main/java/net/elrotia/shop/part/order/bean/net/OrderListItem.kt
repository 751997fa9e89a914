/*
 * Immutable Serializable order list row; count, listingId, shipOrderDetailId and isAllowedComment
 * have no defaults, so each must be passed, though the first three accept null.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class OrderListItem(
        val image: String?=null,
        val title: String?=null,
        val spec: String? = null,
        val skuId:Long=0L,
        val count: Int?,
        val salePrice: Int? = 0,
        val listingId: Long?,
        val shipOrderDetailId: Long?,
        val isAllowedComment:Boolean
): Serializable
