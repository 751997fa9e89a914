/*
 * Formats prices as whole numbers grouped by thousands, with half-even rounding, so 1234.5 becomes
 * "1,234"; an empty string formats as 0.
 */
package com.elrotia.pay.logic.utils

import android.text.TextUtils
import java.text.DecimalFormat

object LPFormat {

    fun priceStr(price: String): String {
        return if (TextUtils.isEmpty(price)) priceDou(0.0) else priceDou(price.toDouble())
    }

    fun priceDou(price: Double): String {
        val decimalFormat = DecimalFormat("#,###")
        return decimalFormat.format(price)
    }

}
