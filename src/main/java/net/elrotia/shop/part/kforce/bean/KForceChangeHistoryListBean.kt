/*
 * Pairs a total count with change records, defaulting to zero and null.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

data class KForceChangeHistoryListBean(
        val total : Int = 0,
        val items: List<KForceChangeHistoryBean>? = null
) : Serializable
