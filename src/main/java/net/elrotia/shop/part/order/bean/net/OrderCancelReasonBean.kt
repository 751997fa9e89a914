/*
 * Wraps an optional list of cancel reasons, which is null by default.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class OrderCancelReasonBean(
    val reasons: List<Reason>? = null
) : Serializable
