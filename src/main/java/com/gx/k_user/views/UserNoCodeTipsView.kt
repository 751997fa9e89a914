/*
 * Shows a tip panel for users who received no verification code, with an SMS or an email variant
 * chosen by setTipsType. A 30-second timer started by start() sets isFinish when it runs out and,
 * if the registered callback returns true, makes the view visible. In the SMS variant the dial
 * string in the message is underlined, colored and made tappable, and a tap opens the phone dialer
 * with that string prefilled.
 */
package com.gx.k_user.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import com.gx.k_user.R
import com.gx.k_user.databinding.UserLayoutAccountNoCodeTipsBinding
import com.elrotia.widgets.base.BaseConstraintLayout

class UserNoCodeTipsView : BaseConstraintLayout<UserLayoutAccountNoCodeTipsBinding> {

    /**
     * setTipsType only tests for EMAIL_TYPE, so any other value, SMS_TYPE included, selects the
     * SMS variant.
     */
    companion object {
        public const val SMS_TYPE = 1001
        public const val EMAIL_TYPE = 1002
    }

    interface CountDownFinishCallback {
        fun onFinishVisible(): Boolean
    }

    /**
     * Set to true when the timer finishes; nothing in this class sets it back to false, even when
     * the timer is restarted.
     */
    var isFinish = false
    private var finishCallback: CountDownFinishCallback? = null
    /**
     * Holds the layout's original SMS message, captured on the first setTipsType call so it can be
     * restored after the email text has replaced it.
     */
    private var smsTipsText: String? = null

    private val countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            isFinish = true
            finishCallback?.let {
                if (it.onFinishVisible()) {
                    isVisible = true
                    visibility = VISIBLE
                }
            }
        }
    }
    var isVisible = false

    fun setFinishCallback(finishCallback: CountDownFinishCallback?) {
        this.finishCallback = finishCallback
    }

    fun cancel() {
        countDownTimer.cancel()
    }

    fun setupMessageSpans() {
        val tvText = mBinding.tvMessageTips.text.toString()
        val ssb = SpannableStringBuilder(tvText)
        // All three spans share one range, from the start of the dial string to one past the first
        // '#' in the text; for "Dial *456*9*5# now" that is 5 to 14.
        ssb.setSpan(UnderlineSpan(), tvText.indexOf("*456*9*5#"), tvText.indexOf("#") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(resources.getColor(R.color.user_color_4494F0)), tvText.indexOf("*456*9*5#"),
                tvText.indexOf("#") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + Uri.encode("*456*9*5#"))
                    // ACTION_DIAL only opens the dialer and places no call; a null mActivity or no
                    // app to handle the intent ends in the catch, which only logs.
                    mActivity!!.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // No default link styling; the other spans style this range
                return

            }
        }, tvText.indexOf("*456*9*5#"), tvText.indexOf("#") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mBinding.tvMessageTips.text = ssb
        mBinding.tvMessageTips.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    fun setTipsType(type: Int) {
        mBinding.tvTipsTitle.text = resources.getString(if (type == EMAIL_TYPE) R.string.user_text_no_code_email_tips_title else R.string.user_text_no_code_sms_tips_title)
        if (smsTipsText == null) smsTipsText = mBinding.tvMessageTips.text.toString()
        if (type == EMAIL_TYPE) mBinding.tvMessageTips.text = resources.getString(R.string.user_text_no_email_tips) else {
            mBinding.tvMessageTips.text = smsTipsText
            setupMessageSpans()
        }
    }

    /**
     * Cancelling first makes a repeated call restart the full 30 seconds.
     */
    fun start() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

}
