package com.elrotia.analytics.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.elrotia.analytics.KALog
import java.util.UUID

object KADataUtils {

    /** Android ids that many devices share, so they identify nothing. */
    private val invalidAndroidIds = setOf("9774d56d682e549c", "0123456789abcdef", "0000000000000000")

    /** The activity's title, else its label in the manifest; null when neither is set. */
    fun getActivityTitle(activity: Activity): String? {
        return try {
            val title = activity.title
            if (!TextUtils.isEmpty(title)) {
                title.toString()
            } else {
                val info = activity.packageManager.getActivityInfo(activity.componentName, 0)
                info.loadLabel(activity.packageManager)?.toString()
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            null
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            null
        }
    }

    /**
     * The telephony device id. Apps may read it only below Android 10 and with READ_PHONE_STATE;
     * otherwise "".
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    fun getDeviceId(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return ""
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId) ?: ""
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            ""
        }
    }

    /** The mobile carrier's name, null without a SIM or network operator. */
    fun getOperator(context: Context): String? {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
            tm.simOperatorName?.takeIf { it.isNotEmpty() } ?: tm.networkOperatorName?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            null
        }
    }

    /** A stable id derived from the device's build properties (the same on every call). */
    val hardwareId: String
        get() = UUID.nameUUIDFromBytes(
            (Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT)
                .toByteArray(Charsets.UTF_8)
        ).toString()

    fun isValidAndroidId(androidId: String?): Boolean {
        if (androidId.isNullOrBlank()) return false
        return androidId.lowercase() !in invalidAndroidIds && androidId.any { it != '0' && it != '-' }
    }
}
