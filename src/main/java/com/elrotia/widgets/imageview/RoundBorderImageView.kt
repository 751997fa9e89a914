package com.elrotia.widgets.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elrotia.widgets.R

/**
 * An image view clipped to rounded corners, with an optional border drawn along the edge.
 * Attributes: corner_radius, border_width, border_color.
 */
open class RoundBorderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    private var borderWidth = 0f
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clipPath = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundBorderImageView)
        cornerRadius = a.getDimension(R.styleable.RoundBorderImageView_corner_radius, 0f)
        borderWidth = a.getDimension(R.styleable.RoundBorderImageView_border_width, 0f)
        borderPaint.color = a.getColor(R.styleable.RoundBorderImageView_border_color, 0)
        a.recycle()
        borderPaint.strokeWidth = borderWidth
    }

    /** The border's colour (the spec picker marks the chosen value with it). */
    var borderColor: Int
        get() = borderPaint.color
        set(value) {
            borderPaint.color = value
            invalidate()
        }

    /** Corner radius in dp. */
    fun setCornerRadius(radiusDp: Int) {
        cornerRadius = radiusDp * resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius <= 0f && borderWidth <= 0f) {
            super.onDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0f) {
            val half = borderWidth / 2
            rect.inset(half, half)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
        }
    }
}
