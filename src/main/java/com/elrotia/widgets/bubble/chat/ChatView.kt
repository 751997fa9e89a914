package com.elrotia.widgets.bubble.chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrotia.widgets.bubble.BubbleDrawable

/** A chat message card: its content in a white bubble with the arrow at the top of its start edge. */
class ChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        val arrow = 6 * density
        if (background == null) {
            background = BubbleDrawable(Color.WHITE, 8 * density, arrow, arrowOnTop = false)
        }
        setPadding(paddingLeft + arrow.toInt(), paddingTop, paddingRight, paddingBottom)
    }
}
