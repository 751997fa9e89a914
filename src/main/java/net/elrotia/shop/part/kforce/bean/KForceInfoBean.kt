/*
 * Serializable holder for one optional sales agent of type SalesAgentType.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

data class KForceInfoBean (
    val salesAgent : SalesAgentType?,
): Serializable
