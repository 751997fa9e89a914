/*
 * Inflates the email sign-in layout into this ConstraintLayout and exposes its email field, code
 * field and send-code countdown as public properties; all three lateinit properties are assigned
 * during construction, so they can be read once the constructor returns.
 */
package com.gx.k_user.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.gx.k_user.R
import com.elrotia.widgets.counttime.CountDownTextView

class UserLoginEmailCodeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    lateinit var etEmail: EditText
    lateinit var etCodeByEmail: EditText
    lateinit var countDownTextView: CountDownTextView

    init {
        initViews(context, attributeSet)
    }

    private fun initViews(context: Context, attributeSet: AttributeSet?) {
        // With attachToRoot true the layout's views become children of this view, and the returned
        // root is this view itself, so the lookups below search this view's own children.
        val root = LayoutInflater.from(context).inflate(R.layout.user_item_login_email, this, true)
        val countDown: CountDownTextView = root.findViewById(R.id.countdown_email)
        setupCountDown(countDown)
        etEmail = root.findViewById(R.id.et_user_email)
        etCodeByEmail = root.findViewById(R.id.et_user_code)
    }

    fun setupCountDown(countDownTextView: CountDownTextView) {
        this.countDownTextView = countDownTextView
        // Assigning rather than or-ing leaves underline as the only paint flag set.
        countDownTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        countDownTextView.setNormalText(context.getString(R.string.user_send))
                .setCountDownText("", "S")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
    }
}
