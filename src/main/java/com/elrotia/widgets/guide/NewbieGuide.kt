package com.elrotia.widgets.guide

import android.app.Activity
import com.elrotia.widgets.guide.core.Builder

/** Entry point of the first-run guide: NewbieGuide.with(activity)…show(). */
object NewbieGuide {
    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)
}
