/*
 * Tracking settings nested under the track_config key of ObsAppConfigBean. The fields cover
 * request and flush intervals, flush counts and sizes, and active-time bounds.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class TrackAppConfigBean(
        val requestIntervalHours: Int,
        val flushIntervalSeconds: Int,
        val flushMaxCount: Int,
        val flushBulkSize: Int,
        val minActiveSeconds: Int,
        val maxActiveSeconds: Int
) : Serializable
