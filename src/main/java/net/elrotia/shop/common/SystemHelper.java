/*
 * Static lookups over Context, Build and system services. Most fall back to a neutral value (0,
 * "", false) or do nothing when a service or its data is missing. Version name and code share one
 * PackageInfo lookup.
 */
package net.elrotia.shop.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Device, screen and app-version facts for the older code.
 */
public class SystemHelper {

    /**
     * Screen width and height are read from the resources' DisplayMetrics, in pixels.
     */
    public static DisplayMetrics getScreenInfo(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getScreenInfo(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getScreenInfo(context).heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The status-bar height is a system dimension found by name. getIdentifier returns 0 when
        // no such resource exists, and the method then returns 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for only the basic package fields. A NameNotFoundException gives null,
            // which the two callers map to "" and 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isConnected(Context context) {
        // Returns false when there is no connectivity service or no active network, or when the
        // active network is not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideInputMode(Activity activity) {
        // The focused view's window token names the window whose keyboard is hidden. Without a
        // focus, the keyboard is left as it is.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Colours the status bar of the activity. */
    public static void setStateBarTint(Activity activity, int color) {
        // The window must draw the system-bar backgrounds, or the status-bar colour set next has
        // no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /** Shows the activity full screen, without the status bar. */
    public static void fullScreen(Activity activity) {
        // The flag is only added; nothing here clears it, so the window stays full screen until
        // other code removes it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
