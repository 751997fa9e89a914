/*
 * Pairs a position index with an optional AreaBean list, null by default.
 */
package com.elrotia.data.module.address

import java.io.Serializable

data class AreaTabBean(
    val position: Int,
    val areaBean: List<AreaBean>? = null
) : Serializable
