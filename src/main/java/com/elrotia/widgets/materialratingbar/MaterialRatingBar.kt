package com.elrotia.widgets.materialratingbar

import android.content.Context
import android.util.AttributeSet

/** The star rating bar of the reviews: the MaterialRatingBar library's bar. */
class MaterialRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.ratingBarStyle
) : me.zhanghai.android.materialratingbar.MaterialRatingBar(context, attrs, defStyleAttr)
