/*
 * Carries one flash sale round's ID, status, and start and end times.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class FlashSaleSession(
    val endTime: String?,
    val id: Int,
    val startTime: String?,
    val status: Int,
    val skuId: Long
) : Serializable
