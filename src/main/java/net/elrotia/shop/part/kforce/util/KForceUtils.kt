/*
 * Groups stateless helpers for the K-Force screens: building dd-MM-yyyy date ranges from a
 * selection index, turning such day strings into UTC ISO-8601 instants at the start or end of that
 * day in the user's time zone, reformatting server UTC timestamps into a given zone, formatting
 * money with the user's currency symbol, and copying text to the clipboard. Each SimpleDateFormat
 * here is created inside the call that uses it, so no formatter is shared between calls.
 * Conversions that fail return the input, or an empty string, instead of throwing.
 */
package net.elrotia.shop.part.kforce.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication

object KForceUtils {

    /** Microseconds before the zone mark, of which the parsers keep the milliseconds. */
    private val MICROS_Z = Regex("(\\.\\d{3})\\d{3}Z$")

    /** Date [selectPosition]: today (0), yesterday (1), last 7 days (2), last 14 days (3), last 30 days (4), otherwise today. */
    fun getDateRangeForSelection(selectPosition: Int, nowMillis: Long = TimeUtil.getCurrentTime(UserManager.getTimeZone())): Pair<String, String> {
        val cal = Calendar.getInstance()
        cal.time = Date(nowMillis)
        // Yesterday is a single day, so after stepping back one day the start and end are the same
        // string.
        if (selectPosition == 1) {
            cal.add(Calendar.DAY_OF_YEAR, -1)
            val dateStr = TimeUtil.getTime(cal.time, "dd-MM-yyyy") ?: ""
            return Pair(dateStr, dateStr)
        } else {
            val endStr = TimeUtil.getTime(cal.time, "dd-MM-yyyy") ?: ""
            // Ranges count today as their last day, so a span of N days steps back N-1. For
            // position 2, the start is six calendar days before today, and both ends are
            // inclusive. Position 0 and any unknown index map to null, which gives today for both
            // ends.
            val startOffset = when (selectPosition) {
                2 -> Calendar.DAY_OF_YEAR to -6
                3 -> Calendar.DAY_OF_YEAR to -13
                4 -> Calendar.DAY_OF_YEAR to -29
                else -> null
            }
            return if (startOffset == null) Pair(endStr, endStr) else {
                cal.add(startOffset.first, startOffset.second)
                Pair(TimeUtil.getTime(cal.time, "dd-MM-yyyy") ?: "", endStr)
            }
        }
    }

    /**
     * Takes its context from BaseApplication rather than from the caller. Any exception is
     * swallowed, and in that case the copied-text toast is not shown.
     */
    fun copyToClipboard(text: String) {
        try {
            val appCtx = BaseApplication.getContext()
            val clipboard = appCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", text)
            clipboard.setPrimaryClip(clip)
            ToastUtil.toast(R.string.text_copy_to_clipboard)
        } catch (e: Exception) {
        }
    }

    /**
     * Parses a UTC timestamp and renders it in timezone as full month name, day, year and 24-hour
     * time. Null or blank input gives an empty string, and an unknown zone id makes TimeZone fall
     * back to GMT.
     */
    fun formatIsoZToDayMonYear(isoStr: String?, timezone: String? = "UTC"): String {
        if (isoStr.isNullOrBlank()) return ""
        return try {
            val tz = TimeZone.getTimeZone(timezone ?: "UTC")
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ENGLISH).apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
                isLenient = false
            }
            // Trims a six-digit fraction to three digits so the S field reads milliseconds:
            // ".123456Z" becomes ".123Z" and parses as 123 ms. Left untrimmed, it would parse as
            // 123456 ms, which shifts the time by about two minutes.
            val date = parser.parse(isoStr!!.replace(MICROS_Z, "\$1Z"))!!
            SimpleDateFormat("MMMM dd, yyyy, HH:mm", Locale.ENGLISH).apply {
                timeZone = tz
            }.format(date)
        } catch (e: Exception) {
            // This second attempt handles timestamps with no fractional seconds. If it also fails,
            // the raw string is returned unchanged.
            try {
                val tz = TimeZone.getTimeZone(timezone ?: "UTC")
                val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                    this.timeZone = TimeZone.getTimeZone("UTC")
                    isLenient = false
                }
                val date = parser.parse(isoStr!!)!!
                SimpleDateFormat("MMMM dd, yyyy, HH:mm", Locale.ENGLISH).apply {
                    timeZone = tz
                }.format(date)
            } catch (e2: Exception) {
                isoStr
            }
        }
    }

    /**
     * Parses the same way as formatIsoZToDayMonYear, but renders a sortable yyyy-MM-dd HH:mm:ss
     * string in timezone. The zone is resolved once, before both parse attempts.
     */
    fun isoZToDateTime(isoStr: String?, timezone: String? = "UTC"): String {
        if (isoStr.isNullOrBlank()) return ""
        val tz = TimeZone.getTimeZone(timezone ?: "UTC")
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ENGLISH).apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
                isLenient = false
            }
            val date = parser.parse(isoStr!!.replace(MICROS_Z, "\$1Z"))!!
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
                timeZone = tz
            }.format(date)
        } catch (e: Exception) {
            try {
                val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                    this.timeZone = TimeZone.getTimeZone("UTC")
                    isLenient = false
                }
                val date = parser.parse(isoStr!!)!!
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
                    timeZone = tz
                }.format(date)
            } catch (e2: Exception) {
                isoStr
            }
        }
    }

    /**
     * Puts the user's currency symbol and a space before the amount, with grouping and exactly two
     * decimals: 1234.5 becomes "<symbol> 1,234.50". A null symbol leaves a leading space.
     */
    fun formatMoney(amount: Double): String {
        val symbol = UserManager.getCurrencySymbol() ?: ""
        val fmt = DecimalFormat("#,##0.00")
        return "$symbol ${fmt.format(amount)}"
    }

    /**
     * Reads a dd-MM-yyyy day as midnight in the user's zone and prints that instant in UTC with a
     * Z suffix, so a zone east of UTC yields the previous UTC date. Null or unparsable input is
     * returned as is, and null stays null because the exception thrown by !! is caught.
     */
    fun toIso8601Z(dateStr: String?): String? {
        return try {
            val inSdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone(UserManager.getTimeZone())
                isLenient = false
            }
            val date = inSdf.parse(dateStr!!)!!
            val outSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            outSdf.format(date)
        } catch (e: Exception) { dateStr }
    }

    /**
     * Works like toIso8601Z, but first moves to 23:59:59.000 on the same day in the user's zone,
     * which gives the inclusive end of a day range.
     */
    fun toIso8601ZEnd(dateStr: String?): String? {
        return try {
            val inSdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone(UserManager.getTimeZone())
                isLenient = false
            }
            val date = inSdf.parse(dateStr!!)!!
            // The Calendar must use the same zone as the parser; otherwise setting the hour could
            // land on a different local day.
            val cal = Calendar.getInstance(TimeZone.getTimeZone(UserManager.getTimeZone())).apply {
                time = date
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
            }
            val outSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            outSdf.format(cal.time)
        } catch (e: Exception) { dateStr }
    }
}
