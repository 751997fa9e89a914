/*
 * Shows a titled countdown to a target timestamp, with separate day, hour, minute and second
 * boxes. setCountDownTimerView applies colours, choosing fallbacks by the background's darkness.
 * It then calls startCountDown, which replaces any running CountDownTimer with one that rewrites
 * the four boxes each second through secToTime and unitFormat. The view hides itself when the
 * target has passed or the countdown ends.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px
import com.orhanobut.logger.Logger
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutEventVenueCountDownTimerBinding
import net.elrotia.shop.part.eventvenue.bean.EventVenueTime

class EventVenueCountDownTimerLayout : BaseLinearLayout<LayoutEventVenueCountDownTimerBinding> {

    /**
     * Cancelled before a new one starts, so a restart does not leave the old timer ticking.
     */
    private var timer: CountDownTimer? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        setPadding(0, dp2px(10), 0, dp2px(10))
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
    }

    override fun layout(): Int {
        return R.layout.layout_event_venue_count_down_timer
    }

    /**
     * leftTime is an absolute epoch time in milliseconds, compared with System.currentTimeMillis,
     * not a duration.
     */
    private fun startCountDown(leftTime: Long) {
        if(timer != null) timer?.cancel()
        Logger.i("countDownTimer: time:$leftTime")
        val millisInFuture = leftTime - System.currentTimeMillis()
        // Zero or negative remaining time hides the view without creating a timer.
        if(millisInFuture > 0) {
            visibility = VISIBLE
            timer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Remaining milliseconds are truncated to whole seconds, so 5,999 ms shows as
                    // 00d 00h 00m 05s.
                    val times = secToTime(millisUntilFinished / 1000)
                    mDataBinding.tvTimeDays.text = times[0]
                    mDataBinding.tvTimeHour.text = times[1]
                    mDataBinding.tvTimeMin.text = times[2]
                    mDataBinding.tvTimeSec.text = times[3]
                }

                override fun onFinish() {
                    visibility = View.GONE
                }
            }.apply { start() }
        }else {
            visibility = View.GONE
        }
    }

    /**
     * Example: 90,061 s is 1 day (86,400 s) plus 3,661 s, which is 1 h, 1 m and 1 s. That gives
     * "01d", "01h", "01m", "01s". Zero or negative input gives all zeros.
     */
    fun secToTime(time: Long): Array<String> {
        var days = 0L
        val times: Array<String?> = arrayOfNulls(4)
        if (time <= 0) {
            times[0] = "00d"
            times[1] = "00h"
            times[2] = "00m"
            times[3] = "00s"
        } else {
            days = time / 60 / 60 / 24//天
            val hour = (time - days * 60 * 60 * 24) / 60 / 60
            val minute = (time - days * 60 * 60 * 24 - hour * 60 * 60) / 60
            val seconds = (time - days * 60 * 60 * 24 - hour * 60 * 60) - minute * 60
            times[0] = unitFormat(days) + "d"
            times[1] = unitFormat(hour) + "h"
            times[2] = unitFormat(minute) + "m"
            times[3] = unitFormat(seconds) + "s"
        }
        // Both branches fill every slot, so the cast array holds no nulls.
        return times as Array<String>
    }



    /**
     * 倒计时模块
     */
    fun setCountDownTimerView(countDownTimerBean: EventVenueTime) {
        mDataBinding.tvCountdownTitle.setText(countDownTimerBean.title)
        var background = countDownTimerBean.background
        // Anything null or shorter than seven characters, such as a short "#FFF" form, falls back
        // to dark grey.
        if (background == null || background.length < 7) {
            background = "#424242"
        }
        // Darkness drives the default text colour and the box backgrounds: green boxes on dark,
        // red on light.
        var darkColor = ColorUtils.isDarkColor(background)
        var fontColor = countDownTimerBean.fontColor

        // A fontColor of seven or more characters is used as given, whatever the background.
        if (fontColor == null || fontColor.length < 7) {
            if (darkColor) {
                fontColor = "#FFFFFF"
            } else {
                fontColor = "#333333"
            }
        }
        setBackgroundColor(Color.parseColor(background))
        mDataBinding.tvCountdownTitle.setTextColor(Color.parseColor(fontColor))
        mDataBinding.tvTimeDays.setBackgroundResource(if (darkColor) R.drawable.shape_round_count_down_time_green_bg else R.drawable.shape_round_count_down_time_red_bg)
        mDataBinding.tvTimeHour.setBackgroundResource(if (darkColor) R.drawable.shape_round_count_down_time_green_bg else R.drawable.shape_round_count_down_time_red_bg)
        mDataBinding.tvTimeMin.setBackgroundResource(if (darkColor) R.drawable.shape_round_count_down_time_green_bg else R.drawable.shape_round_count_down_time_red_bg)
        mDataBinding.tvTimeSec.setBackgroundResource(if (darkColor) R.drawable.shape_round_count_down_time_green_bg else R.drawable.shape_round_count_down_time_red_bg)
        startCountDown(countDownTimerBean.dateTimestamp)
    }

    /**
     * Only stops ticking; the view keeps its visibility and last shown digits.
     */
    fun stopCountDown() {
        timer?.cancel()
    }

    /**
     * Values 0 to 9 get a leading zero; larger values, including day counts over 99, print in
     * full.
     */
    fun unitFormat(i: Long): String {
        var retStr: String? = null
        retStr = if (i in 0..9) {
            "0$i"
        } else {
            "" + i
        }
        return retStr
    }
}
