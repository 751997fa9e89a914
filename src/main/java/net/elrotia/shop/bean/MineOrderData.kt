/*
 * Groups six order counts by order state, plus a voucher count; each starts at zero.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class MineOrderData(
    var pendingPaymentCount: Int = 0,
    var inTransitCount: Int = 0,
    var inDeliveryCount: Int = 0,
    var noReviewsCount: Int = 0,
    var afterSalesCount: Int = 0,
    var pendingDispatchCount: Int = 0,
    var voucherCount: Int = 0): Serializable
