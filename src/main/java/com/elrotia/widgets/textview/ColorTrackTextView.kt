package com.elrotia.widgets.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text drawn in two colours: the part left of `progress` (0..1 of the width) in white, the rest
 * in the text's own colour, so the text stays readable over a progress bar.
 */
class ColorTrackTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var progress = 0f
    private val trackPaint = Paint().apply {
        color = Color.WHITE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        // Recolours only the pixels the text already drew.
        canvas.drawRect(0f, 0f, width * progress, height.toFloat(), trackPaint)
        canvas.restoreToCount(layer)
    }
}
