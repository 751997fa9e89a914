/*
 * Shows a centered 13sp gray line made of a hint string, a space and a blue login word. Tapping
 * the login word opens the login page through PageJumpUtils.toLogin. Everything is built from
 * string and color resources during construction.
 */
package net.elrotia.shop.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.elrotia.data.jump.PageJumpUtils
import net.elrotia.shop.R

class LoginGuideTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        initView()
    }
    /**
     * Each call creates a new builder and replaces the text, so calling it again resets the
     * content rather than appending to it.
     */
    fun initView() {
        setTextColor(context.resources.getColor(R.color.data_gray_666))
        textSize = 13f
        gravity = Gravity.CENTER

        val spannableString = android.text.SpannableStringBuilder()
        val highlightColor = ForegroundColorSpan(context.resources.getColor(R.color.data_blue_248AFF))

        val hintText = context.getString(R.string.sync_unlogin_data_hint)
        // The trailing space is why both spans start at hintText.length + 1.
        spannableString.append("$hintText ")
        val loginText = context.getString(R.string.log_in)
        spannableString.append(loginText)
        // Both span ranges start just after the hint and its space. For example, a 10-character
        // hint puts the login word from index 11 to the end.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PageJumpUtils.toLogin()
            }
        }, hintText.length + 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(highlightColor, hintText.length + 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is what delivers touch events to the ClickableSpan; without it a tap
        // does nothing.
        setMovementMethod(LinkMovementMethod.getInstance())
        text = spannableString
    }
}
