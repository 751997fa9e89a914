/*
 * Serializable area record that points to its parent through a mutable parentId.
 */
package com.elrotia.data.module.address

import java.io.Serializable

data class AreaInfo(
    val areaId: Long?,
    val areaName: String?,
    var parentId: Long?,
    var hint: String? = null
) : Serializable
