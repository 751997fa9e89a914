/*
 * Shows or hides a clear icon in the end compound-drawable slot and treats a tap over that slot as
 * a request to empty the field. updateClearIcon works out visibility from focus and text, and it
 * runs on every text change and every focus change. The touch handler tests for a hit against
 * whatever drawable is in that slot now, so it reacts only while the icon is shown.
 */
package com.elrotia.widgets.clearedittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An edit text with a clear button at its end. The button shows only while the field has focus
 * and holds text; a tap on it empties the field.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * A drawable set for the end slot in the layout wins. Otherwise the platform clear icon gets
     * 18 dp bounds, which the relative setter needs because it uses the bounds as given.
     */
    private val clearDrawable: Drawable? =
        compoundDrawablesRelative[2] ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.also {
            val size = (18 * resources.displayMetrics.density).toInt()
            it.setBounds(0, 0, size, size)
        }

    init {
        updateClearIcon()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateClearIcon()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        // The start, top and bottom drawables are passed back unchanged, so only the end slot is
        // toggled.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearDrawable else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            // In right-to-left layout the end slot sits on the left, so the hit zone flips to the
            // left edge. In left-to-right, width 300, paddingEnd 16 and an icon 48 wide make any x
            // of 236 or more a hit.
            val hit = if (rtl) event.x <= paddingStart + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width()
            if (hit) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
