/*
 * Serializable task item: coin amount, earned flag, index, and link type with value.
 */
package net.elrotia.shop.part.coins.bean

import java.io.Serializable

data class TaskNode(
    val amount: Int,
    val code: String?,
    val earned: Boolean,
    val index: Int,
    val name: String?,
    val icon: String?,
    val linkType: Int,
    val linkValue: String?
) : Serializable
