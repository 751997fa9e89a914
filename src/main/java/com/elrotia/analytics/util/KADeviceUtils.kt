/*
 * Reads device facts for event properties from Build, system services, reflection and the network
 * interfaces. Each reader falls back to an empty value, or to the app's display metrics for the
 * screen size, rather than throwing, so callers can put the result straight into a property.
 */
package com.elrotia.analytics.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.elrotia.analytics.KALog
import java.net.Inet4Address
import java.net.NetworkInterface

object KADeviceUtils {

    fun getOS(): String = Build.VERSION.RELEASE ?: ""

    /**
     * Trimmed so surrounding whitespace in the build field does not reach the event.
     */
    fun getModel(): String = Build.MODEL?.trim() ?: ""

    fun getBrand(): String = Build.BRAND?.trim() ?: ""

    /** The HarmonyOS version, "" on any other system. */
    fun getHarmonyOSVersion(): String {
        return try {
            // Reflection means the vendor class is not needed at build time; on other systems
            // Class.forName throws and the catch returns "".
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildEx.getMethod("getOsBrand").invoke(null) as? String
            if ("harmony".equals(osBrand, ignoreCase = true)) {
                val properties = Class.forName("android.os.SystemProperties")
                // SystemProperties is a hidden platform class, reachable only through reflection;
                // a key that is not set gives "".
                properties.getMethod("get", String::class.java).invoke(null, "hw_sc.build.platform.version") as? String ?: ""
            } else {
                ""
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /** The screen's real size in pixels, [width, height] in natural (portrait) order. */
    @Suppress("DEPRECATION")
    fun getDeviceSize(context: Context): IntArray {
        val metrics = DisplayMetrics()
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getRealMetrics counts the system bars; the catch falls back to the app's resource
            // metrics, which may leave them out.
            wm.defaultDisplay.getRealMetrics(metrics)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            metrics.setTo(context.resources.displayMetrics)
        }
        // Taking min and max makes the result independent of rotation: a landscape reading of
        // 2400x1080 gives [1080, 2400].
        val width = minOf(metrics.widthPixels, metrics.heightPixels)
        val height = maxOf(metrics.widthPixels, metrics.heightPixels)
        return intArrayOf(width, height)
    }

    /** The first IPv4 address of an interface that is up and not loopback; "" when none. */
    fun getIpAddress(context: Context): String {
        return try {
            // getNetworkInterfaces returns null when the device has no interfaces, so the null
            // case becomes an empty list.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            ""
        }
    }
}
