/*
 * A horizontal row with a password field that fills the free width and a text toggle at its end.
 * The field copies the view's android:hint and starts masked. Each tap on the toggle switches
 * between masked and plain text and swaps the toggle's label.
 */
package com.elrotia.widgets.password

import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A password field (etPassword) with a show/hide switch at its end. The field takes the view's
 * android:hint.
 */
class PasswordInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val etPassword: EditText = EditText(context)
    private val toggle = TextView(context)
    private var visible = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Reads only android:hint, so index 0 is that attribute.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        etPassword.hint = a.getText(0)
        a.recycle()
        etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The field has no background of its own, so it and the toggle read as one row.
        etPassword.background = null
        addView(etPassword, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        toggle.text = SHOW
        toggle.setOnClickListener { setPasswordVisible(!visible) }
        addView(toggle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun setPasswordVisible(show: Boolean) {
        visible = show
        etPassword.transformationMethod =
            if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        toggle.text = if (show) HIDE else SHOW
        // Puts the cursor back at the end of the text after the swap.
        etPassword.setSelection(etPassword.text.length)
    }

    private companion object {
        const val SHOW = "Show"
        const val HIDE = "Hide"
    }
}
