/*
 * An endless ValueAnimator runs from 0 to 1 every 800 ms, stores the value in fraction and
 * invalidates; onDraw turns fraction into the bar's half-width and opacity. updateAnimation runs
 * it only while the view is attached and shown, and is called on attach and on visibility changes;
 * detaching cancels it.
 */
package com.elrotia.widgets.video

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The buffering line under a video: a bar that grows from the centre to both edges while fading,
 * over and over, as long as the view is shown.
 */
class VideoBottomLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Width 400 at fraction 0.5 gives half 100: a bar from 100 to 300 at alpha 127.
        val half = width / 2f * fraction
        paint.alpha = (255 * (1 - fraction)).toInt()
        canvas.drawRect(width / 2f - half, 0f, width / 2f + half, height.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (2 * resources.displayMetrics.density).toInt()
        // The width is whatever the parent offers; the height is 2dp unless the parent's spec
        // limits it.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    private fun updateAnimation() {
        // isShown also needs every ancestor visible, so hiding a parent stops the animation too.
        if (isAttachedToWindow && isShown) {
            // A running animator is left alone, so repeated calls do not restart the sweep.
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }
}
