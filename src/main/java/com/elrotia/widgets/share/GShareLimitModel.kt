/*
 * Modes for filterChannel: keep all apps, override weights, or limit to listed channels.
 */
package com.elrotia.widgets.share

import java.io.Serializable

enum class GShareLimitModel : Serializable {
    Default,
    Weight,
    LimitChanel
}
