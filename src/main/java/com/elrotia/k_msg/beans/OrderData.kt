/*
 * Serializable order summary with ids, amounts, count and status; code, createdTime and items may
 * be null.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class OrderData(
    val billId: Int, val code: String?, val createdTime: String?, val items: MutableList<OrderItem>?, val orderAmount: Int,
    val payAmount: Int, val saleOrderId: Long, val shipOrderId: Long, val skuCount: Int, val status: Int
) : Serializable
