/*
 * Stateless numeric helpers for the distance between coordinates, labels for distances and counts,
 * and coordinate range checks.
 */
package com.elrotia.base.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object NumberUtils {

    /**
     * 根据经纬度计算距离 km数
     */
    fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val radius = 6371 // 地球半径（千米）

        val latDistance = Math.toRadians(lat2 - lat1)
        val lonDistance = Math.toRadians(lon2 - lon1)

        // Haversine formula: a is the squared half-chord between the points and c the central
        // angle in radians.
        val a = sin(latDistance / 2) * sin(latDistance / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(lonDistance / 2) * sin(lonDistance / 2)

        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        val distance = radius * c

        // Math.rint rounds half to even, so 12.34 km becomes 123.4, then 123, then 12.3.
        return Math.rint(distance * 10.0) / 10.0 //四舍五入保留小数点后一位
    }

    /**
     * @param meters 距离 米数
     * 格式化距离
     */
    fun formatDistance(meters: Int): String {
        return when {
            // Locale.ROOT keeps a dot separator; 1500 gives "1.5 km" and 999 gives "999 m".
            meters >= 1000 -> String.format(Locale.ROOT, "%.1f km", meters / 1000.0)
            else -> "$meters m"
        }
    }

    fun get1Decimal(d: Double): String {
        val df = DecimalFormat("#.0")
        var formatted = df.format(d)
        // Drops a trailing separator and zero, so 3.0 becomes "3" while 2.46 becomes "2.5"; the
        // check uses the format's own separator, so it also works in comma locales.
        if (formatted.endsWith("${df.decimalFormatSymbols.decimalSeparator}0")) {
            formatted = formatted.substring(0, formatted.length - 2)
        }
        return formatted
    }

    /**
     * 数字格式化
     *
     * 1,000-999,999 K（千）显示，例如  913,900=913.9K
     * 1,000,000及以上 M（兆）显示，例如  11,299,900=11.2M
     */

    fun getNumberLimit(number: Long): String {
        val df = DecimalFormat("#.#")
        // DOWN truncates instead of rounding, so 999,999 shows 999.9K rather than 1000K, and
        // 11,299,900 shows 11.2M.
        df.roundingMode = RoundingMode.DOWN
        return if (number >= 1000000) {
            df.format(number * 1.0 / 1000000) + "M"
        } else if (number >= 1000) {
            df.format(number * 1.0 / 1000) + "K"
        } else {
            number.toString()
        }
    }

    /**
     * 判断经纬度是否正常
     * @param latitude 纬度
     * @param longitude 经度
     * @return Boolean
     */
    // 定位经纬度可能不对 检测一下
    fun isValidLocation(latitude: Double?, longitude: Double?): Boolean {

        // Rejects null, NaN and infinite values before the range test; the exact bounds ±90 and
        // ±180, and (0, 0), pass.
        if (latitude == null || longitude == null || latitude.isNaN() || longitude.isNaN() || latitude.isInfinite() || longitude.isInfinite()) {
            return false
        }

        // 检测经纬度范围是否合法
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            return false
        }

        return true
    }

}
