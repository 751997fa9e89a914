/*
 * Serializable holder of order and commission totals; every field defaults to zero, so it can be
 * built with no arguments.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

data class KForceOverviewNetBean(
    val totalCommissionOrders: Int = 0,
    val totalOrderPayAmount: Double = 0.00,
    val totalAgentCommissionAmount: Double = 0.00,
    val settlementAgentCommissionAmount: Double = 0.00
) : Serializable
