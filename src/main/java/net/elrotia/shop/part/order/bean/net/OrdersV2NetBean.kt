/*
 * Serializable wrapper around a nullable list of order records.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class OrdersV2NetBean(
        val orders: List<OrderV2Data>?
):Serializable
