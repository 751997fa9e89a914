package com.elrotia.widgets.guide.core

import android.content.Context
import android.view.ViewGroup

/**
 * Runs one guide over the activity's window: shows its pages one after the other and remembers,
 * per label, that it was shown.
 */
class Controller(private val builder: Builder) {

    private val prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private var guideLayout: GuideLayout? = null
    private var current = -1

    /** Whether show() would put the guide on screen: never shown for this label, or always shown. */
    fun showEnable(): Boolean = builder.alwaysShow || !prefs.getBoolean(builder.label, false)

    fun show() {
        if (!showEnable() || builder.guidePages.isEmpty() || guideLayout != null) return
        val activity = builder.activity
        if (activity.isFinishing || activity.isDestroyed) return
        val decor = activity.window.decorView as ViewGroup
        val layout = GuideLayout(activity, this)
        decor.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        guideLayout = layout
        prefs.edit().putBoolean(builder.label, true).apply()
        builder.onGuideChangedListener?.onShowed(this)
        showPage(0)
    }

    private fun showPage(index: Int) {
        current = index
        guideLayout?.setPage(builder.guidePages[index])
    }

    /** Moves to the next page, or closes the guide after the last one. */
    fun showNextPage() {
        if (current + 1 < builder.guidePages.size) showPage(current + 1) else remove(false)
    }

    /** Takes the guide off the screen; clickRemove tells the listener it was closed on purpose. */
    fun remove(clickRemove: Boolean) {
        val layout = guideLayout ?: return
        guideLayout = null
        (layout.parent as? ViewGroup)?.removeView(layout)
        builder.onGuideChangedListener?.onRemoved(this, clickRemove)
    }

    private companion object {
        const val PREFS = "NewbieGuide"
    }
}
