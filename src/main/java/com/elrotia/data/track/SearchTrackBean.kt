/*
 * Mutable Serializable record of traffic-source strings, result and filter flags, result count,
 * sort type and filter values.
 */
package com.elrotia.data.track

import java.io.Serializable

/**
 * With no arguments, the count is zero, both flags are false and sortType is bestMatch.
 */
data class SearchTrackBean(
    var internalLatestTrafficSourceModule: String? = null,
    var internalLatestTrafficSourceType: String? = null,
    var insideLatestTrafficSourceValue:String? = null,
    var isHasResult: Boolean = false,
    var resultNums: Int = 0,
    var isHasFilter: Boolean = false,
    var sortType: String = "bestMatch",
    var filterType: String? = null,
    var filterValue: String? = null
) : Serializable
