/*
 * Wraps a nullable list of pending-comment sale orders, which defaults to null.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class MyPendingCommentListBean(
    val saleOrders: List<MyPendingCommentSaleOrder>? = null
) : Serializable
