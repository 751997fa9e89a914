/*
 * Serializable option with a label and id, and a mutable selection flag.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

data class TimeSelectBean(
    var isSelect: Boolean,
    val message: String,
    val id: Int,
) : Serializable
