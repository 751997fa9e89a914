/*
 * Carries an order's status codes along with its delivery and address text in one serializable
 * data class.
 */
package net.elrotia.shop.part.order.bean

import java.io.Serializable

/**
 * orderStatus has no default, so every construction must supply it.
 */
data class OrderDetailsDeliveryInfoViewBean(
    var orderStatus: Int,
    var deliveryDate: String? = null,
    var deliveryInfo: String? = null,
    var addressContactName: String? = null,
    var addressPhone: String? = null,
    var addressText: String? = null,
    var status: Int = 0
) : Serializable
