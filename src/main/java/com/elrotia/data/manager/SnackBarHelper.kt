/*
 * Shows a coin-reward snackbar pinned to the top of an activity once another screen reports earned
 * coins through a broadcast. startActivity or startActivityForResult registers a one-shot receiver
 * on the launching activity and then starts the target. The receiver and that activity are kept in
 * singleton fields, so only one receiver is live at a time. The target calls sendSnackBarReceiver,
 * and the receiver shows the snackbar for a positive count and unregisters itself.
 * unregisterReceiver lets the launcher drop the receiver when nothing was broadcast.
 */
package com.elrotia.data.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface.BOLD
import android.os.Build
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.elrotia.data.R
import com.elrotia.pay.utils.Utils
import com.elrotia.widgets.imageview.RoundBorderImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object SnackBarHelper {

    const val SNACK_BAR_RECEIVER_ACTION = "net.elrotia.shop.snackbar"
    /**
     * Set by sendSnackBarReceiver and reset on each launch; while true, unregisterReceiver leaves
     * the receiver in place so the pending broadcast can still arrive.
     */
    private var broadcastSent = false

    /**
     * Receiver and activity are replaced together and cleared together; the receiver must be
     * unregistered on the same activity it was registered on.
     */
    private var receiver: BroadcastReceiver? = null
    private var activity: FragmentActivity? = null

    private fun dismissOnClick(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 构建带红色字体的Spannable文本
     */
    private fun buildCoinsText(GXCoinNum: Int?): SpannableString {
        // Needs the activity field to be set already, which is why showSnackBar assigns it before
        // calling this; a null count is formatted as 0.
        val text = String.format(activity!!.getString(R.string.get_coins_success_tips1), (GXCoinNum ?: 0).toString())
        val SpannableString = SpannableString(text)
        // Bold and red are applied from this fixed offset to the end of the text, so the formatted
        // string must be at least 54 characters long or setSpan rejects the range.
        val spanStart = 54
        val spanEnd = SpannableString.length
        SpannableString.setSpan(
            StyleSpan(BOLD),
            spanStart,
            spanEnd,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        SpannableString.setSpan(
            ForegroundColorSpan(activity!!.resources.getColor(R.color.color_red_DD3131)),
            spanStart,
            spanEnd,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableString
    }

    /**
     * Broadcasts the count under the "coins" extra that the registered receiver reads; the flag is
     * set before sending so a later unregisterReceiver call cannot remove the receiver first.
     */
    fun sendSnackBarReceiver(activity: FragmentActivity, value: Int) {
        broadcastSent = true
        val intent = Intent(SNACK_BAR_RECEIVER_ACTION)
        intent.putExtra("coins", value)
        activity.sendBroadcast(intent)
    }

    fun showSnackBar(activity: FragmentActivity, value: Int) {
        // Must precede buildCoinsText, which reads this field.
        this.activity = activity
        val contentView = activity.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(contentView, buildCoinsText(value), Snackbar.LENGTH_LONG)
        val parentParams = snackbar.view.layoutParams as FrameLayout.LayoutParams
        // TOP moves the snackbar from its default bottom position to the top of the content frame.
        parentParams.gravity = Gravity.TOP

        val snackBarIcon = RoundBorderImageView(this.activity!!) //图标
        snackBarIcon.setCornerRadius(6)
        snackBarIcon.setImageResource(R.mipmap.ic_snack_bar_coins)
        val layoutParams = FrameLayout.LayoutParams(Utils.dp2px(this.activity!!, 36), Utils.dp2px(this.activity!!, 36))
        layoutParams.topMargin = Utils.dp2px(this.activity!!, 16)
        layoutParams.gravity = Gravity.CENTER
        snackBarIcon.layoutParams = layoutParams
        val innerView = snackbar.view as FrameLayout
        val textView = innerView.getChildAt(0) as LinearLayout
        // Inserting at index 0 places the icon before the message text inside the snackbar's
        // content row.
        textView.addView(snackBarIcon, 0)

        // These margins are raw pixels, while the icon size and offsets use dp2px.
        parentParams.setMargins(20, 130, 20, 0)
        snackbar.view.layoutParams = parentParams

        snackbar.view.setBackgroundResource(com.elrotia.widgets.R.drawable.shape_corner_white)
        snackbar.setTextColor(this.activity!!.resources.getColor(com.elrotia.widgets.R.color.color_font_333333))
        // Starts 62dp above the final spot; the animation below moves it back to 0 over 200 ms,
        // giving a slide-down entrance.
        snackbar.view.translationY = -Utils.dp2px(this.activity!!, 62).toFloat()
        snackbar.setActionTextColor(this.activity!!.resources.getColor(R.color.data_gray_999))
        val snackBarContent = (snackbar.view as FrameLayout).getChildAt(0)
        snackBarContent.setPadding(0, 0, 0, 0)

        snackbar.setAction("Got it") { view ->
            dismissOnClick(snackbar, view)
        }

        snackbar.view.animate().translationY(0F).setDuration(200L).start()
        snackbar.show()
    }

    fun startActivity(activity: FragmentActivity, intent: Intent) {
        // Drops any receiver left from an earlier launch so that two receivers are never
        // registered at once.
        if (this.activity != null && receiver != null) {
            this.activity?.unregisterReceiver(receiver)
        }
        this.activity = activity
        broadcastSent = false
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                val coins = intent.getIntExtra("coins", 0)
                // A missing or zero extra reads as 0, in which case no snackbar is shown but the
                // receiver is still removed.
                if (coins > 0) {
                    showSnackBar(this@SnackBarHelper.activity!!, coins)
                }
                // The receiver unregisters itself after its first broadcast and clears the shared
                // fields, so later broadcasts are ignored until the next launch.
                if (this@SnackBarHelper.activity != null && receiver != null) {
                    this@SnackBarHelper.activity!!.unregisterReceiver(receiver)
                    this@SnackBarHelper.activity = null
                    receiver = null
                }
            }
        }
        activity.registerReceiver(receiver, IntentFilter(SNACK_BAR_RECEIVER_ACTION))
        activity.startActivity(intent)
    }

    fun startActivityForResult(activity: FragmentActivity, intent: Intent, requestCode: Int) {
        if (this.activity != null && receiver != null) {
            this.activity?.unregisterReceiver(receiver)
        }
        this.activity = activity
        broadcastSent = false
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                val coins = intent.getIntExtra("coins", 0)
                if (coins > 0) {
                    showSnackBar(this@SnackBarHelper.activity!!, coins)
                }
                if (this@SnackBarHelper.activity != null && receiver != null) {
                    this@SnackBarHelper.activity!!.unregisterReceiver(receiver)
                    this@SnackBarHelper.activity = null
                    receiver = null
                }
            }
        }
        // From API 33, registerReceiver takes an export flag; here the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, IntentFilter(SNACK_BAR_RECEIVER_ACTION), Context.RECEIVER_EXPORTED)
        } else {
            activity.registerReceiver(receiver, IntentFilter(SNACK_BAR_RECEIVER_ACTION))
        }
        activity.startActivityForResult(intent, requestCode)
    }

    fun unregisterReceiver() {
        // Skipped once a broadcast has been sent, leaving cleanup to the receiver itself; with
        // nothing registered it does nothing.
        if (activity != null && receiver != null && !broadcastSent) {
            activity!!.unregisterReceiver(receiver)
            activity = null
            receiver = null
        }
    }
}
