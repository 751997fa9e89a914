/*
 * Each level has a tagged method that checks enabled() and a tagless one that passes TAG.
 * String.valueOf turns a null msg into the text "null".
 */
package net.elrotia.shop.common;

import android.util.Log;

import net.elrotia.shop.BuildConfig;

/**
 * Log lines of the older code. They are written only in debug builds; a call without a tag uses
 * the tag "shop".
 */
public class LogUtils {

    private static final String TAG = "shop";

    /**
     * BuildConfig.DEBUG is a compile-time constant, so in release builds every call returns
     * without logging.
     */
    private static boolean enabled() {
        return BuildConfig.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (enabled()) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled()) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled()) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled()) Log.e(tag, String.valueOf(msg));
    }

    /**
     * Passing the Throwable makes Log.e append its stack trace after the message.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (enabled()) Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
