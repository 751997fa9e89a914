/*
 * Serializable wrapper holding one non-null list of AreaBean entries.
 */
package com.elrotia.data.module.address

import java.io.Serializable

data class AreaListRP(val areas: List<AreaBean>) : Serializable
