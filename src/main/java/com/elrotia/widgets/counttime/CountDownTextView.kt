package com.elrotia.widgets.counttime

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "send code" button text: shows the normal text, and during a countdown the remaining seconds
 * between a prefix and a suffix ("59S"), or as mm:ss with showFormatTime. While counting it is not
 * clickable unless countDownClickable is set; at the end the normal text comes back and the finish
 * listener is told. With closeKeepCountDown false the countdown stops when the view leaves the
 * window.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface OnCountDownFinishListener {
        fun onFinish()
    }

    private var normalText: CharSequence = text
    private var prefix = ""
    private var suffix = "s"
    private var closeKeepCountDown = false
    private var countDownClickable = false
    private var showFormatTime = false
    private var finishListener: OnCountDownFinishListener? = null
    private var timer: CountDownTimer? = null

    fun setNormalText(text: String): CountDownTextView {
        normalText = text
        if (timer == null) setText(text)
        return this
    }

    fun setCountDownText(prefix: String, suffix: String): CountDownTextView {
        this.prefix = prefix
        this.suffix = suffix
        return this
    }

    fun setCloseKeepCountDown(keep: Boolean): CountDownTextView {
        closeKeepCountDown = keep
        return this
    }

    fun setCountDownClickable(clickable: Boolean): CountDownTextView {
        countDownClickable = clickable
        return this
    }

    fun setShowFormatTime(show: Boolean): CountDownTextView {
        showFormatTime = show
        return this
    }

    fun setOnCountDownFinishListener(listener: OnCountDownFinishListener?): CountDownTextView {
        finishListener = listener
        return this
    }

    /** Counts down from `seconds` to zero. */
    fun startCountDown(seconds: Long) {
        timer?.cancel()
        if (seconds <= 0) {
            finish()
            return
        }
        isEnabled = countDownClickable
        showRemaining(seconds)
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) = showRemaining((millisUntilFinished + 999) / 1000)
            override fun onFinish() = finish()
        }.start()
    }

    private fun showRemaining(seconds: Long) {
        val time = if (showFormatTime) String.format("%02d:%02d", seconds / 60, seconds % 60) else seconds.toString()
        text = prefix + time + suffix
    }

    private fun finish() {
        timer = null
        isEnabled = true
        text = normalText
        finishListener?.onFinish()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!closeKeepCountDown) {
            timer?.cancel()
            timer = null
            isEnabled = true
            text = normalText
        }
    }
}
