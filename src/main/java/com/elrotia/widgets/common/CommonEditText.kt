/*
 * Wraps an input field in a compound view whose title, icon, hint, phone-country spinner and
 * send-code button are switched on by XML attributes or by the public setters. initView reads the
 * styled values once, recycles the array, then passes each value through the same setters a caller
 * would use, so the XML and code paths behave alike. The send button is driven by a one-minute
 * CountDownTimer: startCountDown locks it and shows the remaining seconds, and cancelCountDown or
 * the timer's end unlocks it. View access goes through the nullable binding, so setters do nothing
 * while it is null.
 */
package com.elrotia.widgets.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Spinner
import com.elrotia.widgets.R
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.databinding.LayoutCommonEditTextBinding
import java.util.Locale

class CommonEditText : BaseConstraintLayout<LayoutCommonEditTextBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        // Values are copied out before recycle, because a recycled TypedArray must not be read
        // again.
        val typedArray = context.obtainStyledAttributes(
            attr,
            R.styleable.CommonEditText
        )

        val titleTxt = typedArray.getString(R.styleable.CommonEditText_edit_title)
        val iconId = typedArray.getDrawable(R.styleable.CommonEditText_edit_icon)
        // Both flags default to false, so the spinner and the send button stay hidden unless the
        // layout asks for them.
        val isPhone = typedArray.getBoolean(R.styleable.CommonEditText_is_phone, false)
        val isCode = typedArray.getBoolean(R.styleable.CommonEditText_is_code, false)
        val hint = typedArray.getString(R.styleable.CommonEditText_edit_hint)
        typedArray.recycle()

        setTitle(titleTxt)
        setIconId(iconId)
        setEditHint(hint)
        setIsPhone(isPhone)
        setIsCode(isCode)
    }

    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            mBinding?.tvEditTitle?.visibility = VISIBLE
            mBinding?.tvEditTitle?.text = title
        } else {
            mBinding?.tvEditTitle?.visibility = GONE
        }
    }

    /**
     * A null or empty hint leaves whatever hint the field already has.
     */
    fun setEditHint(hint: String?) {
        if (!TextUtils.isEmpty(hint)) {
            mBinding?.clearEditText?.hint = hint
        }
    }

    fun setIconId(icon: Drawable?) {
        if (null != icon) {
            mBinding?.ivEditIcon?.visibility = VISIBLE
            mBinding?.ivEditIcon?.setImageDrawable(icon)
        } else {
            mBinding?.ivEditIcon?.visibility = GONE
        }
    }

    /**
     * Only the true branch touches inputType, so passing false hides the spinner but keeps the
     * number keyboard if it was set before.
     */
    fun setIsPhone(isPhone: Boolean) {
        if (isPhone) {
            mBinding?.spinnerCountryNumber?.visibility = VISIBLE
            mBinding?.clearEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            mBinding?.spinnerCountryNumber?.visibility = GONE
        }
    }

    fun setIsCode(isCode: Boolean) {
        if (isCode) {
            mBinding?.tvEditSend?.visibility = VISIBLE
        } else {
            mBinding?.tvEditSend?.visibility = GONE
        }
    }

    fun setErrorStatus(errorText: String?) {
        if (!TextUtils.isEmpty(errorText)) {
            mBinding?.tvErrorTips?.visibility = VISIBLE
            mBinding?.tvErrorTips?.text = errorText
        } else {
            mBinding?.tvErrorTips?.visibility = GONE
        }
    }

    fun setSendCodeListener(listener: OnClickListener?) {
        mBinding?.tvEditSend?.setOnClickListener(listener)
    }

    fun getSpinner(): Spinner? {
        return mBinding?.spinnerCountryNumber
    }

    // 60 s countdown, ticking once per second, that locks the send button
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        // millisUntilFinished / 1000 truncates, so 59400 ms left shows as "Wait 59s".
        // Locale.ENGLISH keeps the digits Western whatever the device language.
        override fun onTick(millisUntilFinished: Long) {
            mBinding?.tvEditSend?.isEnabled = false
            mBinding?.tvEditSend?.text = String.format(Locale.ENGLISH, "Wait %ds", millisUntilFinished / 1000)
        }

        override fun onFinish() {
            mBinding?.tvEditSend?.isEnabled = true
            mBinding?.tvEditSend?.text = "Send"
        }
    }

    fun startCountDown() {
        countDownTimer.start()
    }

    fun cancelCountDown() {
        // onFinish is called directly so the button is re-enabled and reads "Send" at once. cancel
        // then stops further ticks, which would otherwise disable it again.
        countDownTimer.onFinish();
        countDownTimer.cancel()
    }
}
