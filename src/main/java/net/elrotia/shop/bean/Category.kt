package net.elrotia.shop.bean

import java.io.Serializable

/**
 * Equality and hash include the mutable isCheck and weight, so changing either changes equals and
 * hashCode while held in sets.
 */
data class Category(
    val iconUrl: String,
    val id: Int,
    val name: String,
    var isCheck: Boolean,
    var weight: Int
) : Serializable
