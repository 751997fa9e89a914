/*
 * Bundles integer payment and status codes with optional unpaid notice strings in one serializable
 * data class.
 */
package net.elrotia.shop.part.order.bean

import java.io.Serializable

/**
 * Only status is read-only, so a different value needs copy().
 */
data class OrderDetailsNoticeViewBean(
    val status: Int = 0,
    var payMethod: Int = 0,
    var codPackageState: Int = 0,
    var codPaymentStatus: Int = 0,
    var unpaidNotices: List<String>? = null
) : Serializable
