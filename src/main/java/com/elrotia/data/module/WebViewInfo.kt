/*
 * Serializable parameters for opening a web page. The URL is required; the title, id, post data
 * and tracking bean are optional. The toolbar and share flags default to true.
 */
package com.elrotia.data.module

import com.elrotia.data.track.TrafficSourceTrackBean
import java.io.Serializable

data class WebViewInfo(
    var url: String,
    var title: String? = null,
    var id: String? = null,
    var fromType: Int = 0,
    var postStr: String? = null,
    var hasToolbar: Boolean = true,
    var hasShare: Boolean = true,
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null
) : Serializable
