package com.elrotia.data.ext.util

import kotlin.math.round

/**
 *  Double 扩展
 * 四舍五入 -- round
 */
fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 } // 循环 decimals 次
    // A zero or negative decimals count leaves multiplier at 1.0, so this rounds to a whole
    // number.
    return round(this * multiplier) / multiplier
}
