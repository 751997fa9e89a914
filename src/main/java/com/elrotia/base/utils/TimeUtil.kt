/*
 * Converts between time strings, millisecond time stamps and display text. Server times are read
 * as UTC and shown in a requested zone, which falls back to Africa/Nairobi when none is given.
 * Most parsing goes through formatNetTime or getTimeLong, which build a new SimpleDateFormat on
 * each call. getSafeDateFormat instead keeps one formatter per pattern per thread for the helpers
 * near the end. formatNetTimeLong, dateDiffTimeMillis, getTime and getCurrentTime call
 * TimeZone.setDefault, which changes the process-wide zone that Calendar.getInstance(), isToday
 * and newly built formatters use afterwards. A failed parse becomes 0, -1, an empty string, null
 * or the input itself, depending on the method.
 */
package com.elrotia.base.utils

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@SuppressLint("SimpleDateFormat")
object TimeUtil {
    const val DATE_PATTERN_1 = "yyyy-MM-dd"
    const val DATE_PATTERN_2 = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
    const val DATE_PATTERN_3 = "yyyy-MM-dd'T'HH:mm:ss"
    const val DATE_PATTERN_4 = "yyyy-MM-dd HH:mm"
    const val DATE_PATTERN_5 = "HH:mm"
    const val DATE_PATTERN_16 = "MMM dd, yyyy"
    const val DATE_PATTERN_18 = "MM/dd/yyyy"
    const val DATE_PATTERN_20 = "dd MMM, yyyy HH:mm"
    const val DATE_PATTERN_21 = "dd MMM yyyy  HH:mm"
    const val DATE_PATTERN_22 = "dd MMM, yyyy"

    const val TIME_VOUCHER = "dd/MM/yyyy"
    /**
     * Each thread gets its own pattern-to-formatter map, so no SimpleDateFormat, whose parse and
     * format change its internal state, is used by two threads. Entries are added per new pattern
     * and nothing here removes them.
     */
    private val sdfThreadLocal =
        object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
            override fun initialValue(): MutableMap<String, SimpleDateFormat> {
                return LinkedHashMap()
            }
        }

    /**
     * Same pattern as TIME_PATTERN, served from the per-thread cache.
     */
    private fun getDefaultDateFormat(): SimpleDateFormat {
        return getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    @SuppressLint("SimpleDateFormat")
    fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        // The !! holds because initialValue always supplies a map for a thread that has none yet.
        val sdfMap = sdfThreadLocal.get()!!
        var simpleDateFormat = sdfMap[pattern]
        if (simpleDateFormat == null) {
            // The formatter takes the default locale and default zone in effect now, so a later
            // TimeZone.setDefault does not change cached formatters.
            simpleDateFormat = SimpleDateFormat(pattern)
            sdfMap[pattern] = simpleDateFormat  //将SimpleDateFormat放进Map里
        }
        return simpleDateFormat
    }


    @Throws(ParseException::class)
    fun formatNetTime(utcTime: String): Date? {
        val dateFormat = SimpleDateFormat(DATE_PATTERN_3, Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.parse(utcTime)
    }

    /**
     * Yields the instant of a UTC string in epoch milliseconds. The zone only sets the calendar
     * and the default zone, so the result is the same for any zone; e.g. "1970-01-01T00:01:00"
     * gives 60000. A null, empty or unparsable string gives 0.
     */
    fun formatNetTimeLong(utcTime: String?, zone: String): Long {
        return try {
            if (!utcTime.isNullOrEmpty()) {
                val tzone = TimeZone.getTimeZone(zone)
                // Side effect: every later Calendar.getInstance() or new formatter without an
                // explicit zone uses this zone.
                TimeZone.setDefault(tzone)
                val calendar = Calendar.getInstance()
                calendar.timeZone = tzone
                calendar.time = formatNetTime(utcTime)
                calendar.timeInMillis
            } else {
                0L
            }
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * Pads to two digits for clock-style text: 7 becomes "07", while 12 and 123 stay as they are.
     */
    fun getStandTimeUnit(num: Int): String {
        return if (num < 10) {
            "0$num"
        } else {
            num.toString()
        }
    }

    /**
     * Keeps only the largest non-zero unit pair, e.g. 3725 gives " 1 hours 2 minutes", 125 gives "
     * 2 minutes", 42 gives " 42 seconds". Hours are not wrapped at 24 and the text always starts
     * with a space.
     */
    fun getTimeStamp(totalSeconds: Long): String {
        val sb = StringBuilder()
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        if (hours > 0) {
            sb.append(" ")
            sb.append(hours)
            sb.append(" ")
            sb.append("hours")
            sb.append(" ")
            sb.append(minutes)
            sb.append(" ")
            sb.append("minutes")
        } else {
            if (minutes > 0) {
                sb.append(" ")
                sb.append(minutes)
                sb.append(" ")
                sb.append("minutes")
            } else {
                sb.append(" ")
                sb.append(seconds)
                sb.append(" ")
                sb.append("seconds")
            }
        }
        return sb.toString()
    }
    /**
     * 传入时间戳返回格式化时间
     * @param mill 时间戳
     * @param format 格式
     * @param timezone 格式化时使用的时区
     */
    @JvmOverloads
    fun mill2String(mill: Long, format: String?, timezone: String = "UTC"): String {
        // The zone is set only on this formatter, so unlike getTime this leaves the default zone
        // unchanged.
        val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone(timezone)
        return dateFormat.format(Date(mill))
    }

    /**
     * 根据传入的格式 转换成时间戳
     * @param time 具体的时间
     * @param format 格式
     */
    @JvmOverloads
    fun string2Millis(time: String?, format: DateFormat = getDefaultDateFormat()): Long {
        // -1 marks a failed parse. isToday then reports false because -1 lies before today's
        // start.
        try {
            return format.parse(time)!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 判断某时间是否在当天内
     * @param time 具体时间
     */
    fun isToday(time: String?): Boolean {
        return isToday(string2Millis(time, getDefaultDateFormat()))
    }

    /**
     * 判断某时间是否在当天内
     * @param time 具体时间
     * @param format 格式
     */
    fun isToday(time: String?, format: DateFormat): Boolean {
        return isToday(
            string2Millis(
                time,
                format
            )
        )
    }

    fun isToday(date: Date): Boolean {
        return isToday(date.time)
    }

    fun isToday(millis: Long): Boolean {
        // Today is the half-open range from local midnight to midnight plus TimeConstants.DAY, so
        // exactly midnight counts as today and the end point does not.
        val wee = getTodayStartMillis()
        return millis >= wee && millis < wee + TimeConstants.DAY
    }

    /**
     * 获取今天0时时间戳
     * @return timestamp
     */
    private fun getTodayStartMillis(): Long {
        // Calendar.getInstance() uses the current default zone, which the setDefault calls
        // elsewhere in this object may have changed, so "today" follows the last zone set.
        val todayStart = Calendar.getInstance()
        todayStart[Calendar.HOUR_OF_DAY] = 0
        todayStart[Calendar.SECOND] = 0
        todayStart[Calendar.MINUTE] = 0
        todayStart[Calendar.MILLISECOND] = 0
        return todayStart.timeInMillis
    }

    /**
     * 判断当前时间是否在指定时间之前
     * @param time 需要判断的时间
     * @param timezone 传入的时间的时区 为空时默认Africa/Nairobi
     */
    fun isBeforeStart(time: String?, timezone: String? = "Africa/Nairobi"): Boolean {
        // True only for a time that parses to a future instant. An unparsable time becomes 0 in
        // formatNetTimeLong, and the comparison is then false.
        return if (!time.isNullOrEmpty()) {
            System.currentTimeMillis() < formatNetTimeLong(time, timezone ?: "Africa/Nairobi")
        } else {
            false
        }
    }

    /**
     * 返回之间相差的时间
     * @param diff Mill
     * @param timeZoneStr   时区 为空时默认Africa/Nairobi
     */
    fun dateDiffTimeMillis(diff: Long, timeZoneStr: String? = "Africa/Nairobi"): String {
        // Sets the default zone as a side effect only; the arithmetic below does not depend on it.
        return try {
            TimeZone.setDefault(TimeZone.getTimeZone(timeZoneStr ?: "Africa/Nairobi"))
            if (diff <= 0) {
                return ""
            }
            // Splits the difference into units, e.g. 90061000 ms gives day 1, hour 1, minute 1,
            // second 1 and the text "1d 1h 1min 1s". The day part is left out when it is 0, and
            // leftover milliseconds are dropped.
            val day = diff / (24 * 60 * 60 * 1000)
            val hour = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
            val minute = (diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000)) / (60 * 1000)
            val second =
                ((diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000)) % (60 * 1000)) / 1000
            val s = StringBuilder()
            if (day != 0L) {
                s.append(day).append("d").append(" ")
            }
            s.append(hour).append("h").append(" ").append(minute)
                .append("min").append(" ").append(second).append("s")
            s.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 按格式和时区格式化日期
     * @param date 日期
     * @param format eg:yyyy-MM-dd hh:mm:ss
     * @param timezone eg:UTC  为空时默认Africa/Nairobi
     * @return
     */
    fun getTime(date: Date?, format: String?, timezone: String? = null): String? {
        // Changes the default zone as well as the formatter's zone. A null zone means
        // Africa/Nairobi for both.
        TimeZone.setDefault(TimeZone.getTimeZone(timezone ?: "Africa/Nairobi"))
        val sdf = SimpleDateFormat(format, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone(timezone ?: "Africa/Nairobi")
        return sdf.format(date?.time)
    }

    /**
     * 获取当前时间戳
     */
    fun getCurrentTime(timeZoneStr: String?): Long {
        // The returned instant is the same whatever the zone; the zone matters only through the
        // default it sets.
        val timezone = TimeZone.getTimeZone(timeZoneStr ?: "Africa/Nairobi")
        // 时区
        TimeZone.setDefault(timezone)
        val calendar = Calendar.getInstance()
        calendar.timeZone = timezone
        calendar.time = Date()
        return calendar.timeInMillis
    }

    /**
     * 在指定日期上增加更改的天数,得到新日期
     * @param day 正数,
     * 负数,
     * 或者0(保持不变)
     */
    fun getDateAfterLong(d: Date?, day: Int): Long {
        // Relies on Calendar's lenient rolling, so in the default zone Jan 31 plus 1 day gives Feb
        // 1, and a negative day moves back across months.
        val calendar = Calendar.getInstance()
        calendar.time = d
        calendar[Calendar.DATE] = calendar[Calendar.DATE] + day
        return calendar.time.time
    }

    /**
     * 返回指定utc时间与当前时间相差的天数
     * @param time   指定的时间
     * @param timezone   时区
     * @return 差的天数
     */
    fun betweenDays(time: String, timezone: String): Int {
        // The string is read with DATE_PATTERN_2 as UTC, and a parse failure counts as epoch 0.
        // Whole days are the floor of the absolute gap, so 47 hours apart gives 1.
        if (time.isEmpty()) return 0
        val longTime = getTimeLong(time, DATE_PATTERN_2, "UTC")
        val date = Date(longTime)
        val now = Date(System.currentTimeMillis())
        val diff = Math.abs(date.time - now.time)
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    /**
     * 返回指定时间戳与当前时间相差的天数
     * @param time   指定的时间戳
     * @return 差的天数
     */
    fun betweenDays(time: Long): Int {
        val date = Date(time)
        val now = Date(System.currentTimeMillis())
        val diff = Math.abs(date.time - now.time)
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }


    /**
     * 返回指定utc之间相差的天数
     * @param startTime   开始时间
     * @param endTime   结束时间
     * @return 差的天数
     */
    fun betweenDays(startTime: String?, endTime: String?, timezone: String): Int {
        // Both strings are read in the given zone and the order does not matter, since the
        // absolute gap is used.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return 0
        val startLonTime = getTimeLong(startTime, DATE_PATTERN_2, timezone)
        val endLonTime = getTimeLong(endTime, DATE_PATTERN_2, timezone)

        val startDate = Date(startLonTime)
        val endDate = Date(endLonTime)
        val diff = Math.abs(endDate.time - startDate.time)
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }


    /**
     * 当前时间加上天数是否大于等于指定时间
     * @param time 时间
     * @param day 天数
     * @param zone 时区
     * @return
     */
    fun isGreaterTime(time: String?, day: Int, zone: String): Boolean {
        // The parsed time comes from formatNetTimeLong, so an empty or unparsable time counts as 0
        // on the right-hand side.
        return System.currentTimeMillis() + day * 24 * 60 * 60 * 1000 >= formatNetTimeLong(
            time,
            zone
        )
    }

    /**
     * 当前时间加上天数是否小于等于指定时间
     * @param time 时间
     * @param day 天数
     * @param zone 时区
     * @return
     */
    fun isLessTime(time: String?, day: Int, zone: String): Boolean {
        return System.currentTimeMillis() + day * 24 * 60 * 60 * 1000 <= formatNetTimeLong(time, zone)
    }

    /**
     * On a parse failure the raw input is returned unchanged; null or empty gives "".
     */
    fun getTimeForTimeZone(utcTime: String?, format: String?, timezone: String? = null): String? {
        var localTime: String? = ""
        localTime = if (utcTime != null && utcTime.isNotEmpty()) {
            try {
                val utcDate = formatNetTime(utcTime)
                getTime(utcDate, format, timezone)
            } catch (e: ParseException) {
                e.printStackTrace()
                utcTime
            }
        } else {
            ""
        }
        return localTime
    }

    /**
     * formatUtcTime passes no zone, so the clock time is shown in Africa/Nairobi.
     */
    fun getTimeForHM(time: String): String {
        return formatUtcTime(time, DATE_PATTERN_5)
    }

    fun getTimeForTimeZone(utcTime: Long, format: String?, timezone: String? = null): String? {
        var localTime: String? = ""
        try {
            // A time stamp of 0 or below leaves the result as "".
            if (utcTime > 0) {
                localTime = getTime(Date(utcTime), format, timezone)
            }
        } catch (e: ParseException) {
            e.printStackTrace()

        }
        return localTime
    }

    fun getTimeForTimeZone(time: String): String {
        // Shown as DATE_PATTERN_20 in Africa/Nairobi, since no zone is passed on.
        return formatUtcTime(time, DATE_PATTERN_20)

    }

    /**
     * Takes seconds, not milliseconds, and 0 gives null. The formatted text must have three
     * slash-separated parts with the month number first, as DATE_PATTERN_18 gives. E.g.
     * "05/01/2020" becomes "May 01, 2020". A pattern with fewer parts raises an index error that
     * is caught and becomes null.
     */
    fun getFormatEnDate(date: Long, formatStr: String?): String? {
        return if (date == 0L)
            null
        else try {
            // No zone is set, so the date is taken in the default zone at this moment.
            val format = SimpleDateFormat(formatStr, Locale.ENGLISH)
            val dStr = format.format(Date(date * 1000))
            val strings = dStr.split("/".toRegex()).toTypedArray()
            var formattedDate = when (strings[0]) {
                "01" -> "Jan "
                "02" -> "Feb "
                "03" -> "Mar "
                "04" -> "Apr "
                "05" -> "May "
                "06" -> "Jun "
                "07" -> "Jul "
                "08" -> "Aug "
                "09" -> "Sept "
                "10" -> "Oct "
                "11" -> "Nov "
                "12" -> "Dec "
                else -> ""
            }
            formattedDate += strings[1] + ", " + strings[2]

            formattedDate
        } catch (e: Exception) {
            null
        }

    }

    fun getTimeHourStrBySeconds(timeSeconds: Int): String {
        // E.g. 3725 gives hour 1, minute 2, second 5 and "01:02:05". Hours are not wrapped, so
        // 90000 gives "25:00:00".
        val hour = timeSeconds / 3600
        var leaveSeconds = timeSeconds - hour * 3600
        val minute = leaveSeconds / 60
        leaveSeconds = (leaveSeconds - minute * 60) % 60
        val second = leaveSeconds
        return getStandTimeUnit(hour) + ":" + getStandTimeUnit(minute) + ":" + getStandTimeUnit(
            second
        )
    }

    /**
     * 将时间字符串转化为时间戳
     * @param time 时间字符串
     * @param simpleDateFormat 格式：如yyyy-MM-dd HH:mm:ss
     * @param timezone 时区
     * @return 解析失败时返回0
     */
    fun getTimeLong(time: String?, simpleDateFormat: String?, timezone: String): Long {
        // The zone is applied before parsing, so the same text yields different instants for
        // different zones.
        var returnLong: Long = 0
        val sdf = SimpleDateFormat(simpleDateFormat, Locale.ENGLISH)
        var d: Date?
        try {
            sdf.timeZone = TimeZone.getTimeZone(timezone)
            d = sdf.parse(time)
            returnLong = d!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return returnLong
    }


    /**
     * 聊天 时间格式
     * @param time
     * @param timezone
     * @return
     */
    fun getMessageTime(time: String?, timezone: String): String {
        try {
            if (time.isNullOrEmpty()) return ""
            // A difference of 0 means less than 24 hours apart in either direction, not the same
            // calendar date.
            val differentDay = betweenDays(time, timezone)
            var date = getTimeForTimeZone(time, "yyyy-MM-dd HH:mm", timezone)
            if (date == null) date = ""
            when (differentDay) {
                // The "Today" time is formatted in Africa/Nairobi through formatUtcTime, whatever
                // timezone was passed. Gaps of 1 to 7 days become "N day ago", and larger ones
                // keep the full date from the line above.
                0 -> date = "Today " + formatUtcTime(time, "HH:mm")
                1, 2, 3, 4, 5, 6, 7 -> date = "$differentDay day ago"
            }
            return date
        } catch (e: Exception) {
        }
        return ""
    }

    private fun formatUtcTime(utcTime: String, format: String): String {
        // Parses with DATE_PATTERN_3 as UTC and formats in Africa/Nairobi. On a parse failure the
        // input string itself is returned.
        if (utcTime.isEmpty()) return ""
        try {
            return getTime(
                formatNetTime(utcTime),
                format
            )!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return utcTime
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(input: String?, timezone: String?): String {
        // Gives month, dot, day and an English ordinal suffix in the target zone, e.g. 22 May
        // gives "May.22nd". Only 1, 21 and 31 get "st", 2 and 22 "nd", 3 and 23 "rd", so 11 to 13
        // get "th". A null parse result or any exception gives "".
        if (input.isNullOrEmpty()) return ""
        try {
            //创建一个格式化日期对象,设置要转换的时间格式，将字符串转换成该格式
            val locale = Locale.ENGLISH
            val sdf = SimpleDateFormat(DATE_PATTERN_2, locale)
            //解析字符串并设置给Formatter
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val date = sdf.parse(input) ?: return ""
            val timeZone = TimeZone.getTimeZone(timezone ?: "Africa/Nairobi")
            val calendar = Calendar.getInstance(timeZone)
            calendar.time = date
            val simpleDateFormat = SimpleDateFormat("MMM", locale)
            simpleDateFormat.timeZone = timeZone
            val months: String = simpleDateFormat.format(calendar.time)
            val date2nd: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val day: String = when (date2nd) {
                1 -> {
                    "st"
                }
                21 -> {
                    "st"
                }
                22 -> {
                    "nd"
                }
                23 -> {
                    "rd"
                }
                31 -> {
                    "st"
                }
                2 -> {
                    "nd"
                }
                3 -> {
                    "rd"
                }
                else -> {
                    "th"
                }
            }
            return "$months.$date2nd$day"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // The older pages' forms (they called this class common.TimeUtil).

    /** Date and time as the older pages keep them, e.g. "2020-05-01 14:05:00". */
    const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * Returns the singleton itself; all members live on the object, so calls through the instance
     * and static calls reach the same code.
     */
    @JvmStatic
    fun getInstance(): TimeUtil = this

    /** Now, in TIME_PATTERN. */
    @JvmStatic
    fun getNowTime(): String = getDefaultDateFormat().format(Date())

    /** time read with pattern, or null when it does not match. */
    @JvmStatic
    fun formatString(time: String?, pattern: String): Date? {
        if (time.isNullOrEmpty()) return null
        return try {
            // The cached formatter reads in the default zone and locale current when this thread
            // first used the pattern.
            getSafeDateFormat(pattern).parse(time)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun getFormatDate(pattern: String, date: Date): String = getSafeDateFormat(pattern).format(date)

    /**
     * Whether saved lies less than [amount] units before now; [type] 1 counts days, 2 hours and 3
     * minutes.
     */
    @JvmStatic
    fun judgeData(type: Int, amount: Int, now: Date?, saved: Date?): Boolean {
        if (now == null || saved == null) return false
        // Any type other than 2 or 3 counts in days.
        val unit = when (type) {
            2 -> TimeUnit.HOURS
            3 -> TimeUnit.MINUTES
            else -> TimeUnit.DAYS
        }
        // A saved time after now, or a gap equal to the whole span, gives false. E.g. with type 2
        // and amount 3, a gap of 2h59m gives true and one of exactly 3h gives false.
        val diff = now.time - saved.time
        return diff >= 0 && diff < unit.toMillis(amount.toLong())
    }

    /** A review's date from milliseconds, as "Jan 01,2020". */
    @JvmStatic
    fun getFormatEnDate(millis: Long): String? = getFormatEnDate(millis / 1000, DATE_PATTERN_18)

    /** Seconds or milliseconds since 1970, as the older API sends them, to milliseconds. */
    private fun toMillis(time: Long): Long = if (time < 100000000000L) time * 1000 else time

    /** A message's time: the time of day for today's, the date for older ones. */
    @JvmStatic
    fun getMessageTime(time: String?): String {
        // Non-numeric text or null gives "".
        val value = time?.toLongOrNull() ?: return ""
        // Values under the threshold are taken as seconds and multiplied by 1000, so 1588341900
        // becomes 1588341900000; larger values are used as they are.
        val millis = toMillis(value)
        // Whether it is today depends on the current default zone. The text uses the cached HH:mm
        // or yyyy-MM-dd formatter for this thread.
        return if (isToday(millis)) getSafeDateFormat(DATE_PATTERN_5).format(Date(millis))
        else getSafeDateFormat(DATE_PATTERN_1).format(Date(millis))
    }

    /** A delivery step's time, e.g. "01 May, 2020 14:05". */
    @JvmStatic
    fun formatOrderDeliveryTime(time: Long): String = formatTimeStamp(time)

    /** A time stamp (seconds or milliseconds) as "01 May, 2020 14:05". */
    @JvmStatic
    fun formatTimeStamp(time: Long): String =
        SimpleDateFormat(DATE_PATTERN_20, Locale.ENGLISH).format(Date(toMillis(time)))
}
