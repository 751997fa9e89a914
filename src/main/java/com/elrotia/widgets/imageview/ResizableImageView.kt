package com.elrotia.widgets.imageview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Takes the width it is given and a height that keeps the picture's aspect ratio, so a picture of
 * any shape shows whole across the width.
 */
open class ResizableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = (width.toFloat() * d.intrinsicHeight / d.intrinsicWidth).toInt()
        setMeasuredDimension(width, limitHeight(height))
    }

    protected open fun limitHeight(height: Int): Int = height
}
