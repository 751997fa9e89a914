/*
 * Serializable holder for a single integer count, defaulting to zero.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class CountInfo(
    var count: Int = 0
) : Serializable
