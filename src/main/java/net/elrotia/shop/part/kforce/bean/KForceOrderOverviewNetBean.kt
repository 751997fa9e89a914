/*
 * Carries six commission sums as Doubles, each defaulting to 0.0, so a default-constructed
 * instance reads as all zero.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

data class KForceOrderOverviewNetBean(
    val pendingEffectiveCommissionAmount: Double = 0.0,
    val effectiveCommissionAmount: Double = 0.0,
    val pendingSettlementCommissionAmount: Double = 0.0,
    val settledCommissionAmount: Double = 0.0,
    val pendingReviewCommissionAmount: Double = 0.0,
    val frozenCommissionAmount: Double = 0.0,
) : Serializable
