/*
 * Computes great-circle distance in kilometres between two coordinate points and builds display
 * strings for distances and numbers.
 */
package com.elrotia.base.utils

import java.text.DecimalFormat
import java.util.Locale

object DoubleUtils {

    /**
     * 根据经纬度计算距离
     * @param lat1 第一点纬度
     * @param lon1 第一点经度
     * @param lat2 第二点纬度
     * @param lon2 第二点经度
     * @return 距离，单位公里，保留一位小数
     */
    fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val EARTH_RADIUS = 6371 // 地球半径

        val latDiff = Math.toRadians(lat2 - lat1)
        val lonDiff = Math.toRadians(lon2 - lon1)
        val a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                Math.sin(lonDiff / 2) * Math.sin(lonDiff / 2)
        // c is the central angle in radians, so radius times c gives kilometres.
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        val distance = EARTH_RADIUS * c
        // Rounds to one decimal, half to even: 12.34 km gives 12.3.
        return Math.rint(distance * 10) / 10
    }


    /**
     * 格式化距离
     * @param meters 距离（米）
     * @return String distance
     */
    fun formatDistance(meters: Int): String {
        return if (meters >= 1000) {
            // Locale.ROOT keeps a dot separator: 1500 gives "1.5 km", 999 gives "999 m".
            String.format(Locale.ROOT, "%.1f km", meters / 1000.0)
        } else {
            "$meters m"
        }
    }

    fun get1Decimal(d: Double):String {
        val format = DecimalFormat("#.0")
        val strResult = format.format(d)
        // Checks the default locale's separator; 3.0 formats as "3.0" and is trimmed to "3", while
        // 2.5 stays "2.5".
        return  if(strResult.endsWith(format.decimalFormatSymbols.decimalSeparator + "0")){
            strResult.substring(0,strResult.length - 2)
        }else{
            strResult
        }
    }

}
