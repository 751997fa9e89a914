/*
 * Draws one filled path: a rounded box set in by arrowSize on the arrow's side, plus a triangle
 * whose tip touches the outer bounds. The path is rebuilt from the current bounds on every draw,
 * so a resize needs no extra call. Alpha and colour filter are passed straight to the shared
 * paint.
 */
package com.elrotia.widgets.bubble

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A rounded box with a small triangular arrow on one side, drawn in one colour. The arrow sits on
 * the top edge near the start, or on the start edge near the top.
 */
class BubbleDrawable(
    color: Int,
    private val radius: Float,
    private val arrowSize: Float,
    private val arrowOnTop: Boolean
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        path.reset()
        // The box gives up arrowSize on the arrow's side so that the triangle fits between the box
        // and the edge of the bounds. For example, bounds top 0 with arrowSize 12 puts the box top
        // at 12.
        val box = if (arrowOnTop) RectF(b.left.toFloat(), b.top + arrowSize, b.right.toFloat(), b.bottom.toFloat())
        else RectF(b.left + arrowSize, b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        // The arrow's base starts past the corner curve. With radius 8 and arrow 6 it begins 14 px
        // in and is 12 px wide, and its tip at the bounds edge is 20 px in.
        val start = radius + arrowSize
        if (arrowOnTop) {
            path.moveTo(b.left + start, box.top)
            path.lineTo(b.left + start + arrowSize, b.top.toFloat())
            path.lineTo(b.left + start + arrowSize * 2, box.top)
        } else {
            path.moveTo(box.left, b.top + start)
            path.lineTo(b.left.toFloat(), b.top + start + arrowSize)
            path.lineTo(box.left, b.top + start + arrowSize * 2)
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
