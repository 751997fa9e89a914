/*
 * Carries navigation data: scene, config type and value, and source model, type and value, where
 * only sourceValue is non-nullable.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class NavigateBean(
        val scenes: String?,
        val configType: Int,
        val value: String?,
        val sourceModel: String?,
        val sourceType: String?,
        val sourceValue: String
) : Serializable
