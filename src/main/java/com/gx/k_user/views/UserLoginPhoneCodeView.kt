/*
 * Inflates the phone sign-in layout into this ConstraintLayout and exposes its phone field, code
 * field, country-code spinner and send-code countdown as public properties; all four lateinit
 * properties are assigned during construction, before any caller can read them.
 */
package com.gx.k_user.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.gx.k_user.R
import com.elrotia.widgets.counttime.CountDownTextView

class UserLoginPhoneCodeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    lateinit var etPhone: EditText
    lateinit var etCodeByPhone: EditText
    lateinit var countDownTextView: CountDownTextView
    lateinit var spinnerPhoneCode: Spinner

    init {
        initViews(context, attributeSet)
    }

    private fun initViews(context: Context, attributeSet: AttributeSet?) {
        // Attaching to this view means the views found below are this view's own children.
        val root = LayoutInflater.from(context).inflate(R.layout.user_item_login_phone, this, true)
        val countDown: CountDownTextView = root.findViewById(R.id.countdown_phone)
        setupCountDown(countDown)
        etPhone = root.findViewById(R.id.et_user_phone)
        etCodeByPhone = root.findViewById(R.id.et_user_phone_code)
        spinnerPhoneCode = root.findViewById(R.id.spinner_country_number)
    }

    /**
     * Unlike the email form, this setup is private, so the countdown is configured only during
     * construction; assigning the flags leaves underline as the only paint flag set.
     */
    private fun setupCountDown(countDownTextView: CountDownTextView) {
        this.countDownTextView = countDownTextView
        countDownTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        countDownTextView.setNormalText(context.getString(R.string.user_send))
                .setCountDownText("", "S")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
    }
}
