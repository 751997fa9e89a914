/*
 * Carries the status, identifiers and payment amounts for an order details view as one
 * serializable value.
 */
package net.elrotia.shop.part.order.bean

import java.io.Serializable

/**
 * Each field defaults to zero, false or null and is a var, so a blank instance can be built and
 * then filled field by field.
 */
data class OrderDetailsBottomViewBean(
    var status: Int = 0,
    var billId: Long = 0,
    var saleOrderId: Long = 0,
    var shipOrderId: Long = 0,
    var code: String? = null,
    var orderTrackingNumber: String? = null,
    var payMethod: Int = 0,
    var applyCancelStatus: Int = 0,
    var codPayVisible: Boolean = false,
    var prepaymentRatio: Double = 0.0,
    var dueAmount: Int = 0,
    var needPayAmount: Int = 0,
    var preAmount: Int = 0,
    var onlinePaid: Int = 0,
    var isAllowReview: Boolean = false,
    var codPaymentStatus: Int = 0,
    var cancelStatus: String? = null,
    var payStatus: Int = 0,
    var createDate: String? = null,
    var isSelfDelivery: Boolean = false
) : Serializable
