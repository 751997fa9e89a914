/*
 * Holds an optional text content value, null by default, in a serializable data class.
 */
package com.elrotia.data.module.common

import java.io.Serializable

data class MultiCountyIntroBean(
    val content: String? = null
) : Serializable
