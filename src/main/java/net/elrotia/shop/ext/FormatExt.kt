/*
 * Text helpers that underline a TextView, turn an HTML string into plain text, and shorten counts
 * to K or M form with one truncated decimal.
 */
package net.elrotia.shop.ext

import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import java.math.RoundingMode
import java.text.DecimalFormat

/** 添加下划线 */
fun addUnderLine(tv: TextView?) {
    // Assigning flags replaces every existing paint flag and clears anti-aliasing too, which is
    // why the next line sets it again.
    tv?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    tv?.paint?.isAntiAlias = true
}

fun getTransformWord(str: String?): String? {
    // Returns an empty string, never null, for null or empty input. The concatenation turns the
    // parsed Spanned into a plain String and drops its spans.
    var text = ""
    if (!TextUtils.isEmpty(str)) {
        text += Html.fromHtml(str!!.replace("\\u0027", "'"))
    }
    return text
}

fun numberFormat(number: Long): String {
    var df = DecimalFormat("#.#")
    df.roundingMode = RoundingMode.DOWN
    return when {
        // Rounds down, so 1,250 gives 1.2K, 999,999 gives 999.9K and 2,000,000 gives 2M, while
        // negatives print unchanged.
        number >= 1000000 -> df.format(number * 1.0 / 1000000) + "M"
        number >= 1000 -> df.format(number * 1.0 / 1000) + "K"
        else -> number.toString()
    }
}
