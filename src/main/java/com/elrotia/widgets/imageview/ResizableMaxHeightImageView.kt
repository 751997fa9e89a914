package com.elrotia.widgets.imageview

import android.content.Context
import android.util.AttributeSet

/** A ResizableImageView whose height stops at android:maxHeight. */
class ResizableMaxHeightImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ResizableImageView(context, attrs, defStyleAttr) {

    override fun limitHeight(height: Int): Int = if (maxHeight in 1 until height) maxHeight else height
}
