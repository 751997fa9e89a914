package com.elrotia.widgets.loading.indicators

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import com.elrotia.widgets.loading.Indicator

/** Three balls in a row that shrink and grow one after the other. */
class BallPulseIndicator : Indicator() {

    private val scales = floatArrayOf(1f, 1f, 1f)

    override fun draw(canvas: Canvas, paint: Paint) {
        val spacing = 4f
        val radius = (minOf(width, height) - spacing * 2) / 6
        val x = width / 2f - (radius * 2 + spacing)
        val y = height / 2f
        for (i in 0 until 3) {
            canvas.save()
            val translateX = x + radius * 2 * i + spacing * i
            canvas.translate(translateX, y)
            canvas.scale(scales[i], scales[i])
            canvas.drawCircle(0f, 0f, radius, paint)
            canvas.restore()
        }
    }

    override fun onCreateAnimators(): List<ValueAnimator> {
        val delays = intArrayOf(120, 240, 360)
        return (0 until 3).map { index ->
            ValueAnimator.ofFloat(1f, 0.3f, 1f).apply {
                duration = 750
                repeatCount = ValueAnimator.INFINITE
                startDelay = delays[index].toLong()
                addUpdateListener { scales[index] = it.animatedValue as Float }
            }
        }
    }
}
