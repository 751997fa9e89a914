package com.elrotia.widgets.loading.indicators

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import com.elrotia.widgets.loading.Indicator
import kotlin.math.cos
import kotlin.math.sin

/** Eight balls on a circle, each fading and shrinking in turn, so the ring seems to spin. */
class BallSpinFadeLoaderIndicator : Indicator() {

    private val scales = FloatArray(COUNT) { 1f }
    private val alphas = IntArray(COUNT) { 255 }

    override fun draw(canvas: Canvas, paint: Paint) {
        val radius = width / 10f
        val ring = width / 2f - radius
        for (i in 0 until COUNT) {
            val angle = Math.PI / 4 * i
            canvas.save()
            canvas.translate(width / 2f + (ring * cos(angle)).toFloat(), height / 2f + (ring * sin(angle)).toFloat())
            canvas.scale(scales[i], scales[i])
            paint.alpha = alphas[i]
            canvas.drawCircle(0f, 0f, radius, paint)
            canvas.restore()
        }
    }

    override fun onCreateAnimators(): List<ValueAnimator> {
        val animators = ArrayList<ValueAnimator>()
        for (i in 0 until COUNT) {
            animators.add(ValueAnimator.ofFloat(1f, 0.4f, 1f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                startDelay = i * 120L
                addUpdateListener { scales[i] = it.animatedValue as Float }
            })
            animators.add(ValueAnimator.ofInt(255, 77, 255).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                startDelay = i * 120L
                addUpdateListener { alphas[i] = it.animatedValue as Int }
            })
        }
        return animators
    }

    private companion object {
        const val COUNT = 8
    }
}
