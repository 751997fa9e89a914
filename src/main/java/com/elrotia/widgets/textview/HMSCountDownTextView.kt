/*
 * A CountDownTimer ticking each second passes the time left to show, which splits it into the
 * three boxes of the inflated layout. Only one timer runs at a time: startCountDown cancels the
 * previous one, and stopCountDown or detaching from the window cancels the current one without
 * calling the listener.
 */
package com.elrotia.widgets.textview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elrotia.widgets.databinding.LayoutCountDownTimeBinding

/**
 * The flash-sale timer: hours, minutes and seconds left in three boxes (layout_count_down_time),
 * counted down each second; the listener hears when it reaches zero.
 */
class HMSCountDownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTimeListener {
        fun onTimeEnded()
    }

    private val binding = LayoutCountDownTimeBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null

    /** Counts down `millis` milliseconds; zero or less shows 00:00:00 and ends at once. */
    fun startCountDown(millis: Long, listener: OnTimeListener?) {
        // Stops any earlier countdown so two timers never write to the boxes.
        stopCountDown()
        if (millis <= 0) {
            show(0)
            listener?.onTimeEnded()
            return
        }
        show(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            override fun onFinish() {
                // Cleared so a later stopCountDown has nothing to cancel.
                timer = null
                show(0)
                listener?.onTimeEnded()
            }
        }.start()
    }

    fun stopCountDown() {
        timer?.cancel()
        timer = null
    }

    private fun show(millis: Long) {
        // Rounds partial seconds up, so 1500 ms shows 00:00:02 and 00:00:00 appears only at zero.
        // 3,661,000 ms gives 3661 s, shown as 01:01:01; hours are not capped, so 100 hours show
        // "100".
        val seconds = (millis + 999) / 1000
        binding.tvTimeHour.text = String.format("%02d", seconds / 3600)
        binding.tvTimeMin.text = String.format("%02d", seconds / 60 % 60)
        binding.tvTimeSec.text = String.format("%02d", seconds % 60)
    }

    /**
     * Cancelling on detach stops updates to a removed view; the end is then never reported.
     */
    override fun onDetachedFromWindow() {
        stopCountDown()
        super.onDetachedFromWindow()
    }
}
