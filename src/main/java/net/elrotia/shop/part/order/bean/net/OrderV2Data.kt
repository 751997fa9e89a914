/*
 * Immutable Serializable record of one order, used as an element of the orders list.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class OrderV2Data(
        val billId: Long,
        val code: String?,
        val createdTime: String?,
        val storeName: String?,
        val items: List<OrderListItem>?,
        val orderAmount: Int,
        val payAmount: Int,
        val saleOrderId: Long,
        val storeId: Long,
        val shipOrderId: Long,
        val skuCount: Int,
        val deliveryType: Int,
        val status: Int,
        val payMethod: Int
):Serializable
