/*
 * Converts between server timestamps and display text in the user's country time zone, and splits
 * durations into days, hours, minutes and seconds. formatNetTime parses server times as UTC,
 * formatNetTimeLong turns them into epoch milliseconds, and getTime formats them for the country
 * zone. getTimeForTimeZone ties the parse and the format together. Several methods call
 * TimeZone.setDefault with the account country's zone, which changes the default zone for the
 * whole process whenever a time is read or formatted.
 */
package net.elrotia.shop.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.elrotia.shop.manager.AccountManager;

/**
 * Android开发之对时间的操作详解
 *
 */
public class TimeUtils {
    /**
     * Display patterns; the runs of spaces inside them appear in the output as written.
     */
    public static final String TIME_VOUCHER = "dd/MM/yyyy";
    public static final String TIME_GOODS_ITEM_REVIEWS = "dd/MM/yyyy     HH:mm";
    public static final String TIME_MESSAGE = "dd MMM yyyy      HH:mm";


    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance on its first
     * get(); the raw ThreadLocal returns Object, so callers must cast.
     */
    public static final ThreadLocal dateTimeFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
    };

    public static final ThreadLocal dateFormat = new ThreadLocal() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
    };


    /**
     * The default zone is set before the early return, so even a non-positive input changes it. A
     * failure such as missing account data gives an empty string.
     */
    public static String dateDiffTimeMillis(long ms) {
        try {
            TimeZone tz = TimeZone.getTimeZone(AccountManager.getInstance().getCountryInfo().getTimeZone());
            TimeZone.setDefault(tz);

            if (ms <= 0) {
                return "";
            }

            // Example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, giving "1d 1h 1min
            // 1s". Under a day the day part is left out, as in "0h 5min 0s".
            long day = ms / 86400000;
            long hour = (ms % 86400000) / 3600000;

            long min = ((ms % 86400000) % 3600000) / 60000;

            long s = (((ms % 86400000) % 3600000) % 60000) / 1000;

            StringBuilder sb = new StringBuilder();
            if (day != 0l) {
                sb.append(day).append("d").append(" ");
            }

            sb.append(hour).append("h").append(" ").append(min).append("min").append(" ").append(s).append("s");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the timestamp as UTC, with no fraction or offset in the pattern. parse reads from the
     * start and may ignore trailing text, and unreadable input throws ParseException.
     */
    public static Date formatNetTime(String netTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(netTime);
    }


    /**
     * Returns 0 for empty or unreadable input, and getTimeDifferLong treats 0 as failure.
     */
    public static long formatNetTimeLong(String netTime) {
        if (TextUtils.isEmpty(netTime)) return 0L;
        try {
            String timeZone = AccountManager.getInstance().getCountryInfo().getTimeZone();
            // An empty country zone falls back to Africa/Nairobi for the default zone.
            TimeZone tz = TimeZone.getTimeZone(TextUtils.isEmpty(timeZone) ? "Africa/Nairobi" : timeZone);
            TimeZone.setDefault(tz);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(tz);
            Date date = formatNetTime(netTime);
            calendar.setTime(date);
            // Epoch milliseconds name an instant, so the calendar's zone does not change this
            // number; it equals the parsed date's own time.
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            return 0L;
        }
    }


    /** Milliseconds from the start time to the end time (server times); 0 when either is unreadable. */
    public static long getTimeDifferLong(String startTime, String endTime) {
        long start = formatNetTimeLong(startTime);
        long end = formatNetTimeLong(endTime);
        return start == 0L || end == 0L ? 0L : end - start;
    }

    /** Whole hours of a duration in milliseconds (days count as 24 hours). */
    public static long dateDiffHour(long ms) {
        // Example: 90061000 ms gives 25 hours here, and 1 minute and 1 second from the two methods
        // below.
        return ms / 3600000;
    }

    /** The minutes left over after the whole hours. */
    public static long dateDiffMinute(long ms) {
        return ms % 3600000 / 60000;
    }

    /** The seconds left over after the whole minutes. */
    public static long dateDiffSecond(long ms) {
        return ms % 60000 / 1000;
    }

    /**
     * The current instant in epoch milliseconds, the same in every zone; the call also sets the
     * process default zone.
     */
    public static long getCurrentTime() {
        TimeZone tz = TimeZone.getTimeZone(AccountManager.getInstance().getCountryInfo().getTimeZone());
        TimeZone.setDefault(tz);
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeZone(tz);
        calendar.setTime(new Date());
        return calendar.getTimeInMillis();
    }

    /**
     * 将时间戳转换为时间
     */
    public static String getTime(Date date, String pattern) {
        // The country zone is looked up twice, once for the process default and once for this
        // formatter, so the output is in the account country's local time.
        TimeZone tz = TimeZone.getTimeZone(AccountManager.getInstance().getCountryInfo().getTimeZone());
        TimeZone.setDefault(tz);

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(AccountManager.getInstance().getCountryInfo().getTimeZone()));
        // date.getTime() passes a Long, which DateFormat formats as epoch milliseconds; a null
        // date throws.
        return sdf.format(date.getTime());
    }


    public static String getTimeForHM(String netTime) {
        return getTimeForTimeZone(netTime, "HH:mm");
    }

    public static String getTimeForTimeZone(String netTime) {
        return getTimeForTimeZone(netTime,  "dd MMM, yyyy HH:mm");
    }

    /**
     * Empty input gives an empty string, and a time that cannot be parsed comes back unchanged, so
     * the raw server text is shown.
     */
    public static String getTimeForTimeZone(String netTime, String formatPattern) {
        if (TextUtils.isEmpty(netTime)) return "";
        Date date = null;
        try {
            date = formatNetTime(netTime);
            return getTime(date,  formatPattern);
        } catch (ParseException e) {
            e.printStackTrace();
            return netTime;
        }
    }

}
