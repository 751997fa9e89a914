/*
 * Formats amounts with thousands grouping and at most two decimals, so 1234.5 becomes "1,234.5".
 */
package com.elrotia.pay.utils

import java.text.DecimalFormat

object LPMoneyFormat {
    fun formatMoney(total: Double): String {
        val decimalFormat = DecimalFormat()
        decimalFormat.applyPattern(",###.##")
        return decimalFormat.format(total)
    }
}
