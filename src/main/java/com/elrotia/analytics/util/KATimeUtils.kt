package com.elrotia.analytics.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object KATimeUtils {

    /** The locale the SDK formats numbers and dates with, whatever the device language. */
    @JvmField
    val SDK_LOCALE: Locale = Locale.US

    fun formatTime(timeMillis: Long, pattern: String): String {
        return SimpleDateFormat(pattern, SDK_LOCALE).format(Date(timeMillis))
    }

    /** Whether both times fall on the same calendar day in the device's time zone. */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val c1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    /** Whole days from the given time until now (0 on the same day, 1 the next day, …). */
    fun betweenDays(startTime: Long): Int {
        val start = Calendar.getInstance().apply { timeInMillis = startTime; clearTime() }
        val now = Calendar.getInstance().apply { clearTime() }
        return TimeUnit.MILLISECONDS.toDays(
            (now.timeInMillis + now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) -
                (start.timeInMillis + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET))
        ).toInt()
    }

    /** The device's offset from UTC in minutes, daylight saving included (e.g. 180 for UTC+3). */
    fun getZoneOffset(): Int {
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        return (offset / 60_000)
    }

    private fun Calendar.clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
