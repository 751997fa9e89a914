/*
 * Styles itself once, in init, from fixed values: white bold 10sp text centred on a near-black
 * background with 2dp corners. Later setters can still change any of these.
 */
package com.elrotia.widgets.textview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The small "Official" tag shown beside goods and stores of brand-authorised shops. */
class BrandOfficialTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        // Text set in the layout is kept; only empty text gets the default label.
        if (text.isNullOrEmpty()) text = "Official"
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        // Passing the current typeface keeps its font family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        gravity = Gravity.CENTER
        // Sizes in dp are turned into pixels: at density 3 the 4dp side padding is 12 px.
        val h = (4 * density).toInt()
        setPadding(h, (1 * density).toInt(), h, (1 * density).toInt())
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#1A1A1A"))
            cornerRadius = 2 * density
        }
    }
}
