/*
 * Formats prices for display and matches parts of SKU keys. Amounts from 1000 up get comma
 * grouping, and every price is prefixed with the currency symbol from UserManager's country info.
 * The TextView variants also set or clear the strike-through paint flag. calcPriceDiscount gives a
 * whole percentage off, and containsKeyPart matches a fragment only at id boundaries.
 */
package com.elrotia.data.utils

import android.graphics.Paint
import android.widget.TextView
import com.elrotia.data.manager.UserManager
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object GoodsUtils {
    /**
     * 格式化商品价格参数
     */
    fun getUnitPrice(money: Int):String {
        var priceText: String
        if (money < 1000) {
            priceText = "${UserManager.getCountryInfo()?.currencySymbol} $money"
        } else {
            // applyPattern replaces the percent pattern, including its multiplier of 100, so 12345
            // prints as "12,345". Values under 1000 skip formatting because they need no
            // separator.
            val decimalFormat = NumberFormat.getPercentInstance(Locale.ENGLISH) as DecimalFormat
            decimalFormat.applyPattern(",###")
            val price = decimalFormat.format(money)
            priceText = "${UserManager.getCountryInfo()?.currencySymbol} $price"
        }
        return priceText
    }

    /**
     * 格式化商品价格参数
     */
    fun onMoneyText(textView: TextView, money: Int, isOldPrice: Boolean = false) {
        if (money < 1000) {
            textView.text = "${UserManager.getCountryInfo()?.currencySymbol} $money"
        } else {
            val decimalFormat = NumberFormat.getPercentInstance(Locale.ENGLISH) as DecimalFormat;
            decimalFormat.applyPattern(",###")
            val price = decimalFormat.format(money)
            textView.text = "${UserManager.getCountryInfo()?.currencySymbol} $price"
        }
        //设置中间横线
        textView.paint.flags = if (isOldPrice) textView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG else textView.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }


    fun onVoucherMoneyText(textView: TextView, money: Int, isOldPrice: Boolean = false) {
        if (money < 1000) {
            textView.text = "${UserManager.getCountryInfo()?.currencySymbol} $money Off"
        } else {
            val decimalFormat = NumberFormat.getPercentInstance(Locale.ENGLISH) as DecimalFormat
            decimalFormat.applyPattern(",###")
            val price = decimalFormat.format(money)
            textView.text = "${UserManager.getCountryInfo()?.currencySymbol} $price Off"
        }
        // 设置中间横线
        textView.paint.flags = if (isOldPrice) textView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG else textView.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /**
     * 获取折扣
     */
    fun calcPriceDiscount(marketPrice: Int, goodsPrice: Int): Int {
        // This is the percent off as a double, later truncated by toInt: 1000 and 750 give 25.
        // 1000 and 995 give 0.5, which is raised to 1, and equal prices give 0.
        val dispre = (marketPrice.toDouble() - goodsPrice) * 100 / (marketPrice.toDouble())
        return (if (marketPrice == goodsPrice) 0 else if (dispre < 1) 1 else dispre).toInt()
    }

    /**
     * Whether a SKU key holds [part] ("pid:vid" or ":vid") as a whole: an id in it is not the
     * start or end of a longer id, so ":1" is not found in "1:11". A null or empty key holds
     * nothing.
     */
    fun containsKeyPart(key: String?, part: String): Boolean {
        if (key.isNullOrEmpty() || part.isEmpty()) return false
        var i = key.indexOf(part)
        while (i >= 0) {
            val end = i + part.length
            // Boundary checks apply only to an end of part that is a letter or digit, because a
            // separator end such as ':' already delimits. With key "1:11" and part ":1", the match
            // at 1 ends at 3 where '1' follows, so endOk fails.
            val startOk = !part.first().isLetterOrDigit() || i == 0 || !key[i - 1].isLetterOrDigit()
            val endOk = !part.last().isLetterOrDigit() || end == key.length || !key[end].isLetterOrDigit()
            if (startOk && endOk) return true
            // Searching again from i + 1 also finds overlapping later matches.
            i = key.indexOf(part, i + 1)
        }
        return false
    }
}
