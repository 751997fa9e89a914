/*
 * Serializable holder for a single integer status, zero by default.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class OrderCancelBean(
    var status: Int = 0
) : Serializable
