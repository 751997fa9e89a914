/*
 * A titled input row with an optional icon, an error line, a country-code prefix and a send-code
 * button, configured from XML attributes or from the public setters. initView reads the styled
 * attributes and passes each through its setter, so XML and code take the same path. The send
 * button is driven by a 60-second timer: startCountDown disables it and shows the seconds left,
 * and it is re-enabled with the label "Send" either when the timer runs out or at once through
 * cancelCountDown.
 */
package com.gx.k_user.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.gx.k_user.R
import com.gx.k_user.databinding.UserLayoutVerifyEditTextBinding
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.clearedittext.ClearEditText
import java.util.Locale

class UserVerifyEditText : BaseConstraintLayout<UserLayoutVerifyEditTextBinding> {

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        // Values are read out before recycle; an absent title, hint or icon arrives as null, which
        // hides the title or icon and leaves the hint unchanged.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserVerifyEditText)
        val title = typedArray.getString(R.styleable.UserVerifyEditText_user_edit_title)
        val icon = typedArray.getDrawable(R.styleable.UserVerifyEditText_user_edit_icon)
        val isPhone = typedArray.getBoolean(R.styleable.UserVerifyEditText_user_is_phone, false)
        val isCode = typedArray.getBoolean(R.styleable.UserVerifyEditText_user_is_code, false)
        val hint = typedArray.getString(R.styleable.UserVerifyEditText_user_edit_hint)
        typedArray.recycle()
        setTitle(title)
        setIconId(icon)
        setEditHint(hint)
        setIsPhone(isPhone)
        setIsCode(isCode)
    }

    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            mBinding.tvEditSend.isEnabled = true
            mBinding.tvEditSend.text = "Send"
        }

        // Integer division floors the seconds, so 42,500 ms left shows "Wait 42s".
        override fun onTick(millisUntilFinished: Long) {
            mBinding.tvEditSend.isEnabled = false
            mBinding.tvEditSend.text = String.format(Locale.ENGLISH, "Wait %ds", millisUntilFinished / 1000)
        }
    }

    /**
     * A null or empty hint keeps whatever hint the layout already set.
     */
    fun setEditHint(hint: String?) {
        hint?.let {
            if (!TextUtils.isEmpty(it)) {
                mBinding.clearEditText.hint = it
            }
        }
    }

    fun setErrorStatus(errorText: String?) {
        if (!TextUtils.isEmpty(errorText)) {
            mBinding.tvErrorTips.visibility = VISIBLE
            mBinding.tvErrorTips.text = errorText
        } else {
            mBinding.tvErrorTips.visibility = GONE
        }
    }

    fun setIconId(icon: Drawable?) {
        icon?.let {
            mBinding.ivEditIcon.visibility = VISIBLE
            mBinding.ivEditIcon.setImageDrawable(icon)
        }
        if (icon == null) mBinding.ivEditIcon.visibility = GONE
    }

    fun setIsCode(isCode: Boolean) {
        mBinding.tvEditSend.visibility = if (isCode) VISIBLE else GONE
    }

    /**
     * The numeric input type is set only in the phone branch; passing false hides the prefix but
     * does not reset the input type. A calling code of 44 shows "+44", while null or 0 shows
     * "+254".
     */
    fun setIsPhone(isPhone: Boolean) {
        mBinding.tvCountryNumber.visibility = if (isPhone) {
            val callingCode = UserManager.getCountryInfo()?.callingCode
            // Fall back to 254 when no calling code is known
            val number = if (callingCode == null || callingCode == 0) 254 else callingCode
            mBinding.tvCountryNumber.text = "+$number"
            mBinding.clearEditText.inputType = InputType.TYPE_CLASS_NUMBER
            VISIBLE
        } else {
            GONE
        }
    }

    fun setSendCodeListener(listener: View.OnClickListener?) {
        mBinding.tvEditSend.setOnClickListener(listener)
    }

    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvEditTitle.visibility = VISIBLE
            mBinding.tvEditTitle.text = title
        } else {
            mBinding.tvEditTitle.visibility = GONE
        }
    }

    fun startCountDown() {
        countDownTimer.start()
    }

    fun cancelCountDown() {
        countDownTimer.run {
            // cancel() alone never calls onFinish, so it is invoked directly to re-enable the
            // button and restore its label at once.
            onFinish()
            cancel()
        }
    }

    constructor(context: Context, attrs: AttributeSet,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Exposes the inner field so callers can read or change the entered text.
     */
    val clearEditText: ClearEditText
        get() = this.mBinding.clearEditText
}
