/*
 * Holds one cancellation request's id, integer status codes, an optional list of status steps and
 * a current index; it cannot be changed after construction.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class CancelApplication(
        val applicationId: Long = 0,
        val applyCancelStatus: Int = 0,
        val processOfCancelingStatus: List<String>? = null,
        val currentStatus: String? = null,
        val currentIndex: Int = 0,
        val applyBy: Int = 0
) : Serializable
