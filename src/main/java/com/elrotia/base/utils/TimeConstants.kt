/*
 * Millisecond sizes of time units, plus helpers that convert between seconds, milliseconds and
 * formatted text, using the device's default time zone unless UTC is set.
 */
package com.elrotia.base.utils

import androidx.annotation.IntDef
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.annotation.AnnotationRetention

/**
 *
 * desc   : 时间相关常量
 */
object TimeConstants {
    /**
     * Each value is the number of milliseconds in one unit; Unit limits annotated Int parameters
     * to these values at lint time.
     */
    const val MSEC = 1
    const val SEC = 1000
    const val MIN = 60000
    const val HOUR = 3600000
    const val DAY = 86400000

    /**
     * @hide
     */
    @IntDef(MSEC, SEC, MIN, HOUR, DAY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Unit

    fun get10TimeStamp(): Long {
        return System.currentTimeMillis() / 1000;
    }

    fun getTimeForTimeZone(utcTime: Long): String {
        return getTimeForTimeZone(
            utcTime,
            "dd MMM, yyyy HH:mm"
        )
    }

    fun getTimeForTimeZone(utcTime: Long, format: String): String {
        var utcTime = utcTime
        // SimpleDateFormat uses the default locale and time zone, so month names and hours follow
        // the device settings.
        val sdf = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        // 不超过12位视为秒级时间戳，转为毫秒
        if (utcTime.toString().length <= 12) {
            // A 10-digit seconds value is scaled to milliseconds, while a 13-digit millisecond
            // value is left unchanged.
            utcTime *= 1000
        }
        calendar.timeInMillis = utcTime
        return sdf.format(calendar.time)
    }

    /**
     * 判断两个时间相差是否小于给定差值
     */
    fun isLessTimeDifference(firstTime: Int, secondTime: Int, timeDifference: Int): Boolean {
        return Math.abs(firstTime - secondTime) < timeDifference
    }

    /**
     * UTC 时间转时间戳
     */
    @Throws(ParseException::class)
    fun utcToTimeStamp(utcTime: String): Long {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // The trailing Z is a literal, so the zone is set to UTC explicitly; input in any other
        // shape throws ParseException.
        df.timeZone = TimeZone.getTimeZone("UTC")
        val date = df.parse(utcTime)
        return date.time
    }


    fun getTimeFormatA(timeStamp: Long) {
    }
}
