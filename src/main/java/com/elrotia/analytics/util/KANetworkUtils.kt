/*
 * Reports connectivity for event properties through ConnectivityManager's deprecated NetworkInfo
 * API. networkType maps the active network to a label, using the mobile subtype to pick a
 * generation; both methods catch failures, such as a missing ACCESS_NETWORK_STATE permission, and
 * return false or null.
 */
package com.elrotia.analytics.util

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.elrotia.analytics.KALog

object KANetworkUtils {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            // No active network gives null info, so the comparison with true gives false.
            cm.activeNetworkInfo?.isConnected == true
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            false
        }
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "ETHERNET" or "UNKNOWN" for the active network; "NULL" when
     * there is none.
     */
    @Suppress("DEPRECATION")
    fun networkType(context: Context): String? {
        return try {
            // A null result (no service or an exception) differs from "NULL", which means no
            // connected network.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
            val info = cm.activeNetworkInfo
            if (info == null || !info.isConnected) return "NULL"
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> "WIFI"
                ConnectivityManager.TYPE_ETHERNET -> "ETHERNET"
                // For a mobile network the subtype picks the generation, e.g. an HSPA+ connection
                // (NETWORK_TYPE_HSPAP) reports "3G".
                ConnectivityManager.TYPE_MOBILE -> mobileType(info.subtype)
                else -> "UNKNOWN"
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            null
        }
    }

    private fun mobileType(subtype: Int): String = when (subtype) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
        TelephonyManager.NETWORK_TYPE_LTE -> "4G"
        // Subtypes not listed, such as NETWORK_TYPE_IWLAN or NETWORK_TYPE_UNKNOWN, fall through to
        // UNKNOWN.
        TelephonyManager.NETWORK_TYPE_NR -> "5G"
        else -> "UNKNOWN"
    }
}
