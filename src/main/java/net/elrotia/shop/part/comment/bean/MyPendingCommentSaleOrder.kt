/*
 * Pairs a required sale order id with its nullable list of pending-comment SKUs.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class MyPendingCommentSaleOrder(
    val saleOrderId: Long,
    val skus: List<MyPendingCommentSku>? = null
) : Serializable
