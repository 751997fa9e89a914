package com.elrotia.widgets.bubble

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tip text in a dark bubble whose arrow points up at the view above it. */
class BubbleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        val arrow = 6 * density
        background = BubbleDrawable(Color.parseColor("#CC000000"), 4 * density, arrow, arrowOnTop = true)
        if (currentTextColor == Color.BLACK) setTextColor(Color.WHITE)
        val pad = (8 * density).toInt()
        setPadding(pad, pad + arrow.toInt(), pad, pad)
    }
}
