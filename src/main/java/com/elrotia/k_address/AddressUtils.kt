/*
 * Provides a data-binding adapter that writes an address into a TextView, with a red distance
 * label in front when the distance is positive.
 */
package com.elrotia.k_address

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

object AddressUtils {
    /**
     * 显示地址，距离大于0时在前面加上标红的距离
     */
    @JvmStatic
    @BindingAdapter(value = ["setAddressCodTag", "isSupportCod", "distance"], requireAll = false)
    fun setContentAndTag(textView: TextView, address: String?, isSupportCod: Boolean, distance: Double) {
        // Zero or negative distance, including the 0.0 default when the attribute is unbound,
        // shows the plain address.
        if (distance > 0.0) {
            val text = "${distance}km from you"
            val spannable = SpannableString("$text | ${address ?: ""}")
            // Only the label is coloured: 2.5 gives "2.5km from you" of length 14, so the span
            // covers 0 to 14 and the separator stays default.
            val redSize = text.length
            spannable.setSpan(ForegroundColorSpan(textView.context.resources.getColor(R.color.data_red_E14646)), 0,
                redSize, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannable
        } else {
            textView.text = address
        }
    }
}
