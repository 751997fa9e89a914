package com.elrotia.widgets.loading

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.elrotia.widgets.loading.indicators.BallSpinFadeLoaderIndicator

/**
 * A view that runs an [Indicator] animation while it is visible and attached; the spinning ring
 * unless another indicator is set.
 */
class LoadingIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var indicatorColor = 0xFFFFFFFF.toInt()
    private var indicator: Indicator = BallSpinFadeLoaderIndicator()

    init {
        setIndicator(indicator)
    }

    fun setIndicator(d: Indicator) {
        if (indicator !== d) {
            indicator.stop()
            indicator.callback = null
            unscheduleDrawable(indicator)
        }
        indicator = d
        d.color = indicatorColor
        d.callback = this
        updateBounds()
        startIfShown()
        invalidate()
    }

    fun setIndicatorColor(color: Int) {
        indicatorColor = color
        indicator.color = color
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean =
        who === indicator || super.verifyDrawable(who)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    private fun updateBounds() {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val size = minOf(w, h).coerceAtLeast(0)
        val left = paddingLeft + (w - size) / 2
        val top = paddingTop + (h - size) / 2
        indicator.setBounds(left, top, left + size, top + size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicator.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startIfShown()
    }

    override fun onDetachedFromWindow() {
        indicator.stop()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE && isShown) startIfShown() else indicator.stop()
    }

    private fun startIfShown() {
        if (isAttachedToWindow && visibility == VISIBLE) indicator.start()
    }

    private companion object {
        const val DEFAULT_SIZE_DP = 40
    }
}
