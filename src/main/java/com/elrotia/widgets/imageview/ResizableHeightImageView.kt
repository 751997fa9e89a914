package com.elrotia.widgets.imageview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Takes the height it is given and a width that keeps the picture's aspect ratio; where the height
 * is left open (wrap_content) it works the other way round from the width.
 */
class ResizableHeightImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED ||
            (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST &&
                View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
        ) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(width, (width.toFloat() * d.intrinsicHeight / d.intrinsicWidth).toInt())
        } else {
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension((height.toFloat() * d.intrinsicWidth / d.intrinsicHeight).toInt(), height)
        }
    }
}
