package com.elrotia.widgets.guide.model

import android.graphics.RectF
import android.view.View

/** A view cut out of the guide's dimmed background, with its shape, corner and padding. */
class HighLight(
    val view: View,
    val shape: Shape,
    val round: Int,
    val padding: Int,
    val options: HighlightOptions?
) {
    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    /** The view's bounds within `root`, grown by padding on every side. */
    fun rectIn(root: View): RectF {
        val viewLoc = IntArray(2)
        val rootLoc = IntArray(2)
        view.getLocationInWindow(viewLoc)
        root.getLocationInWindow(rootLoc)
        val left = (viewLoc[0] - rootLoc[0]).toFloat()
        val top = (viewLoc[1] - rootLoc[1]).toFloat()
        return RectF(left - padding, top - padding, left + view.width + padding, top + view.height + padding)
    }
}
