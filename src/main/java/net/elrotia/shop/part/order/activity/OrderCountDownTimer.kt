/*
 * Counts down to an order's automatic cancellation once per second and writes the remaining time
 * into the activity's tvCountDownDesc. When time runs out it replaces the view model's order
 * details with a copy whose status is -1, so observers of orderDetailsData get the new status.
 */
package net.elrotia.shop.part.order.activity

import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.R

class OrderCountDownTimer(millisInFuture: Long, private val activity: OrderDetailsKtActivity) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Remaining milliseconds are turned into text using the time zone from UserManager.
        val time = TimeUtil.dateDiffTimeMillis(millisUntilFinished, UserManager.getTimeZone())
        val format: String = String.format(activity.resources.getString(R.string.order_auto_cancel_desc), time)
        val spannableStringBuilder = SpannableStringBuilder(format)
        // Both spans cover the time text, found by its first match in the formatted string, making
        // it 12dp and coloured with color_e14646.
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(12, true),
            format.indexOf(time),
            format.indexOf(time) + time.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(activity.resources.getColor(R.color.color_e14646)),
            format.indexOf(time),
            format.indexOf(time) + time.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        activity.mDataBinding.tvCountDownDesc.text = spannableStringBuilder
    }

    override fun onFinish() {
        // With no loaded details this assigns null again.
        activity.mViewModel.orderDetailsData.value =
            activity.mViewModel.orderDetailsData.value?.copy(status = -1)
    }
}
