package com.elrotia.pay.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** Small helpers of the pay module: sizes and the app's own name and version for request headers. */
object Utils {

    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The app's version name, "" when there is no context or the package is not found. */
    fun getAppVersionName(context: Context?): String {
        context ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** The app's version code, 0 when there is no context or the package is not found. */
    fun getAppVersionCode(context: Context?): Long {
        context ?: return 0
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /** The app's label, "" when there is no context. */
    fun getAppName(context: Context?): String {
        context ?: return ""
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
