package com.elrotia.widgets.guide.model

import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.elrotia.widgets.guide.core.Controller

/**
 * A guide layout placed next to a highlight: below it (Gravity.BOTTOM), above it (TOP), or to its
 * LEFT or RIGHT, `padding` pixels away.
 */
open class RelativeGuide(
    @LayoutRes val layout: Int,
    val gravity: Int,
    val padding: Int
) {
    /** Called once the layout is inflated, before it is shown. */
    open fun onLayoutInflated(view: View?, controller: Controller?) {}

    fun layoutParamsFor(highlight: RectF, rootWidth: Int, rootHeight: Int): FrameLayout.LayoutParams {
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        when (gravity) {
            Gravity.TOP -> {
                lp.gravity = Gravity.BOTTOM
                lp.bottomMargin = (rootHeight - highlight.top + padding).toInt()
                lp.leftMargin = highlight.left.toInt()
            }
            Gravity.LEFT, Gravity.START -> {
                lp.gravity = Gravity.END
                lp.rightMargin = (rootWidth - highlight.left + padding).toInt()
                lp.topMargin = highlight.top.toInt()
            }
            Gravity.RIGHT, Gravity.END -> {
                lp.leftMargin = (highlight.right + padding).toInt()
                lp.topMargin = highlight.top.toInt()
            }
            else -> {
                lp.topMargin = (highlight.bottom + padding).toInt()
                lp.leftMargin = highlight.left.toInt()
            }
        }
        return lp
    }
}
