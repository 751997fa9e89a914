/*
 * Static shortcuts that resolve strings, colors and resources through the application Context from
 * BaseApplication, plus a helper that posts work to the main thread.
 */
package net.elrotia.shop.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import net.elrotia.shop.base.BaseApplication;

public class UIUtils {
    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    /** Runs runnable on the main thread after delayMillis. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // A new Handler is made on each call and is not returned, so a caller cannot cancel the
        // post through this method.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
