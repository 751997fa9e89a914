/*
 * Reads facts about installed packages from the PackageManager. getAppInfo and getAppChannel look
 * up this app through BaseApp.instance and fall back to fixed values when the package is reported
 * missing. isInstallApp asks the same question about any package, using the caller's context.
 */
package com.elrotia.data.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.elrotia.base.mvvm.base.BaseApp

/** Facts about this app and the apps beside it. */
object AppUtils {

    private const val CHANNEL_META_KEY = "CHANNEL"
    private const val DEFAULT_CHANNEL = "gps"

    /**
     * A NameNotFoundException gives a blank version name and code 0, so the caller still gets an
     * AppInfo for this package.
     */
    @JvmStatic
    fun getAppInfo(): AppInfo {
        val context = BaseApp.instance
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // versionCode is deprecated in favour of longVersionCode; the int form matches
            // AppInfo's field.
            @Suppress("DEPRECATION")
            AppInfo(context.packageName, info.versionName ?: "", info.versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            AppInfo(context.packageName, "", 0)
        }
    }

    /**
     * The store the app was built for, from the CHANNEL meta-data of the manifest; Google Play
     * ("gps") when none is set.
     */
    @JvmStatic
    fun getAppChannel(): String {
        val context = BaseApp.instance
        return try {
            val info: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(CHANNEL_META_KEY)?.toString() ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_CHANNEL
        }
    }

    @JvmStatic
    fun isInstallApp(context: Context, packageName: String): Boolean {
        // An empty name is answered false without asking the package manager.
        if (packageName.isEmpty()) return false
        return try {
            // Only whether the lookup throws matters; the returned info is discarded.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
