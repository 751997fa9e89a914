package com.elrotia.widgets.guide.core

import android.app.Activity
import com.elrotia.widgets.guide.listener.OnGuideChangedListener
import com.elrotia.widgets.guide.model.GuidePage

/** Collects the pages and settings of one guide, identified by its label. */
class Builder(val activity: Activity) {
    var label: String = ""
        private set
    var alwaysShow = false
        private set
    var onGuideChangedListener: OnGuideChangedListener? = null
        private set
    val guidePages = ArrayList<GuidePage>()

    fun setLabel(label: String): Builder = apply { this.label = label }

    /** With false the guide is shown only once for its label. */
    fun alwaysShow(always: Boolean): Builder = apply { alwaysShow = always }

    fun setOnGuideChangedListener(listener: OnGuideChangedListener?): Builder = apply { onGuideChangedListener = listener }

    fun addGuidePage(page: GuidePage): Builder = apply { guidePages.add(page) }

    /** Shows the guide unless it was shown for this label before; returns its controller either way. */
    fun show(): Controller = Controller(this).also { it.show() }
}
