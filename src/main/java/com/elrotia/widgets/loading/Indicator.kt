package com.elrotia.widgets.loading

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * A looping loading animation drawn by LoadingIndicatorView: subclasses draw one frame from the
 * running animators' values.
 */
abstract class Indicator : Drawable(), Animatable {

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
    }

    private var animators: List<ValueAnimator> = emptyList()

    private val invalidateListener = ValueAnimator.AnimatorUpdateListener { invalidateSelf() }

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidateSelf()
        }

    abstract fun draw(canvas: Canvas, paint: Paint)

    /** The animators of one loop; each one updates the values read by draw and invalidates. */
    abstract fun onCreateAnimators(): List<ValueAnimator>

    override fun draw(canvas: Canvas) = draw(canvas, paint)

    override fun start() {
        if (isRunning) return
        if (animators.isEmpty()) {
            animators = onCreateAnimators()
        }
        animators.forEach {
            it.addUpdateListener(invalidateListener)
            it.start()
        }
        invalidateSelf()
    }

    override fun stop() {
        animators.forEach {
            it.removeUpdateListener(invalidateListener)
            it.end()
        }
    }

    override fun isRunning(): Boolean = animators.any { it.isStarted }

    protected val width: Int get() = bounds.width()

    protected val height: Int get() = bounds.height()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
