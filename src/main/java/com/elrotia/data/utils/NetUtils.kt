/*
 * Reports what kind of network is active and tests response bodies. getNetworkState asks
 * ConnectivityManager for the active network's capabilities. For cellular it hands over to
 * cellularType, which maps TelephonyManager's data network type to a generation label. bodyEncoded
 * and isPlaintext look only at the headers or buffer they are given and keep no state.
 */
package com.elrotia.data.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.elrotia.base.mvvm.base.BaseApp
import okhttp3.Headers
import okio.Buffer
import java.io.EOFException

/** The current network, and the checks the response interceptor makes on a body. */
object NetUtils {

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for an unknown cellular type, or "NONE". */
    @JvmStatic
    fun getNetworkState(): String {
        val context = BaseApp.instance
        // A missing service or no active network gives "NONE" rather than an exception.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
        // The order settles networks with several transports: Wi-Fi and cellular together report
        // "WIFI". Ethernet reports "ETHERNET".
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellularType(context)
            else -> "NONE"
        }
    }

    /**
     * Reading dataNetworkType needs READ_PHONE_STATE; without it the SecurityException below turns
     * the answer into "MOBILE".
     */
    @Suppress("MissingPermission")
    private fun cellularType(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return "MOBILE"
        val type = try {
            tm.dataNetworkType
        } catch (e: SecurityException) {
            return "MOBILE"
        }
        // Example: NETWORK_TYPE_HSPAP gives "3G". Any type not listed, NETWORK_TYPE_UNKNOWN
        // included, gives "MOBILE".
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "MOBILE"
        }
    }

    /** Whether the body is compressed or otherwise encoded, and so cannot be read as text. */
    @JvmStatic
    fun bodyEncoded(headers: Headers): Boolean {
        val encoding = headers["Content-Encoding"]
        // A missing header, or "identity" in any case such as "IDENTITY", counts as not encoded;
        // "gzip" counts as encoded.
        return encoding != null && !encoding.equals("identity", ignoreCase = true)
    }

    /** Whether the start of the buffer looks like readable text (no control characters). */
    @JvmStatic
    fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            // Copies at most the first 64 bytes into a separate buffer, so the caller's buffer is
            // left unread.
            val prefix = Buffer()
            buffer.copyTo(prefix, 0, minOf(buffer.size, 64L))
            // At most 16 code points are checked. A shorter body stops when the copy runs out, so
            // an empty buffer counts as plain text.
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass; a NUL byte fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
