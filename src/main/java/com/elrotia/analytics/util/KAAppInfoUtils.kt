/*
 * Reads app details for the analytics SDK from the package manager.
 */
package com.elrotia.analytics.util

import android.content.Context
import com.elrotia.analytics.KALog

object KAAppInfoUtils {

    /** The app's versionName, "" when it cannot be read. */
    fun getAppVersionName(context: Context): String {
        return try {
            // Flags 0 asks for no extra package data; versionName is null when the manifest sets
            // none, hence the elvis.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            ""
        }
    }
}
