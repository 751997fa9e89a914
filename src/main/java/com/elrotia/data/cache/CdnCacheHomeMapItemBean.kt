/*
 * One cached section entry: timestamp, zero when absent, and nullable URL.
 */
package com.elrotia.data.cache

import java.io.Serializable

data class CdnCacheHomeMapItemBean(
    val timestamp: Long = 0L,
    val url: String? = null
) : Serializable
