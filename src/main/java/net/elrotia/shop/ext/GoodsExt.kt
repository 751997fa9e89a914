/*
 * Writes an integer amount into a nullable TextView after the account's country symbol, grouping
 * digits from 1000 upward; a null view is left alone.
 */
package net.elrotia.shop.ext

import android.widget.TextView

import java.text.DecimalFormat

import net.elrotia.shop.manager.AccountManager
import net.elrotia.shop.utils.CommonUtils

fun TextView?.onMoneyText(money:Int) {
    // Below 1000, including any negative amount, the number is shown as is.
    if (money < 1000) {
        this?.text = "${AccountManager.getInstance().getCountrySymbol()} $money"
    } else {
        val decimalFormat: DecimalFormat = CommonUtils.getDecimalFormat();
        // Groups digits by threes with no decimals, e.g. 1234567 becomes 1,234,567 when the
        // format's separator is a comma.
        decimalFormat.applyPattern(",###");
        val strPrice = decimalFormat.format(money);
        this?.text = "${AccountManager.getInstance().getCountrySymbol()} $strPrice"
    }
}
