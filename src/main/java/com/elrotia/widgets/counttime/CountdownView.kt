/*
 * Shows a millisecond countdown as hours, minutes and seconds, using one CountDownTimer kept in
 * timer that ticks each second. start replaces any running timer, and show rounds the time left up
 * to whole seconds. The end listener is told when the count reaches zero, or at once when start
 * gets zero or less.
 */
package com.elrotia.widgets.counttime

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows the time left as HH:mm:ss, a second at a time, and says when it reaches zero. */
class CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnCountdownEndListener {
        fun onEnd(cv: CountdownView?)
    }

    private var timer: CountDownTimer? = null
    private var endListener: OnCountdownEndListener? = null

    /** Starts counting down `millis` milliseconds; a time of zero or less ends at once. */
    fun start(millis: Long) {
        stop()
        if (millis <= 0) {
            show(0)
            endListener?.onEnd(this)
            return
        }
        show(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            // Clearing timer before the listener runs lets the listener call start again without
            // its new timer being wiped.
            override fun onFinish() {
                timer = null
                show(0)
                endListener?.onEnd(this@CountdownView)
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    fun setOnCountdownEndListener(listener: OnCountdownEndListener?) {
        endListener = listener
    }

    private fun show(millis: Long) {
        // Rounds up, so 1500 ms shows 00:00:02; hours have no cap, so 90000 s shows 25:00:00.
        val seconds = (millis + 999) / 1000
        text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
