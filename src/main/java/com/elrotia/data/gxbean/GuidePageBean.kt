/*
 * Describes one guide step: the view to highlight, a guide resource id, and optional skip,
 * relative-placement and gravity settings.
 */
package com.elrotia.data.gxbean

import android.view.View
import java.io.Serializable

data class GuidePageBean(
        var highLightView: View,
        var guideRes: Int,
        var showSkip: Boolean = false,
        var isRelative: Boolean = false,
        var gravity: Int = 0
) : Serializable
