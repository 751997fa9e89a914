/*
 * Collects device and app identifiers and runs a few device actions. getDeviceId and
 * getAppInstallId first read a value stored through MMKVManager. When nothing is stored, they
 * generate and save one, so later calls return the same id. The advertising id is fetched on a
 * one-off background thread and the push token arrives through a Firebase listener, so both
 * results come back by callback. The dial and SMS helpers only start intents, and the IP lookup
 * scans network interfaces.
 */
package com.elrotia.data.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.MMKVManager
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import java.util.UUID

object DeviceUtils {

    private fun fetchGoogleAdsId(
        success: (String) -> Unit,
        error: (Throwable) -> Unit
    ) {
        try {
            // getAdvertisingIdInfo blocks, so it must run off the main thread. Any exception, such
            // as services being unavailable or no id, goes to error instead of success.
            val googleAdsId = AdvertisingIdClient.getAdvertisingIdInfo(BaseApp.instance).id
            success(googleAdsId!!)
        } catch (e: Exception) {
            error(e)
        }
    }

    /**
     * 在后台线程获取Google广告ID
     */
    fun getGoogleAdsId(
        success: (String) -> Unit,
        error: (Throwable) -> Unit = {}
    ) {
        // Each call creates its own single-thread executor. shutdown right after execute still
        // lets the queued task run before the thread ends, so success or error is called on that
        // worker thread, not the caller's.
        val thread = java.util.concurrent.Executors.newSingleThreadExecutor();
        thread.execute { fetchGoogleAdsId(success, error) }
        thread.shutdown()
    }

    fun dial(context: Context, phoneNumber: String) {
        // A null or empty number returns without starting anything. ACTION_DIAL opens the dialer
        // with the number filled in rather than placing the call.
        if (TextUtils.isEmpty(phoneNumber)) return
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    fun shareSms(activity: FragmentActivity, smstext: String?): Boolean? {
        // smsto: with no recipient opens a messaging app where only the body from sms_body is
        // prefilled.
        val uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", smstext)
        activity.startActivity(intent)
        return null
    }


    /**
     * 无效的ANDROID_ID
     */
    private val invalidAndroidIds = mutableListOf(
        "9774d56d682e549c", "0123456789abcdef"
    )

    /**
     * 获取本机IP地址
     */
    fun getLocalIpAddress(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    // Returns the first address in enumeration order that is neither loopback nor
                    // link-local, so the result may be IPv4 or IPv6, depending on which the system
                    // lists first.
                    if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {
        }

        // Reached when no matching address exists or when enumeration throws SocketException.
        return "127.0.0.1"
    }

    /**
     * 获取os.version系统属性
     */
    val osVersion: String?
        get() = System.getProperty("os.version")

    /**
     * 获取手机品牌
     */
    val phoneBrand: String?
        get() = Build.BRAND

    /**
     * 获取设备uuid
     */
    fun getDeviceUuid(): String {
        // Each digit is one field's length mod 10, appended after "35" in a fixed order, so a
        // 7-character BOARD and a 12-character BRAND start the string "3572". The 15-character
        // result depends only on field lengths.
        val m_szDevIDShort =
            "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.ID.length % 10 + Build.HOST.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
        var serial: String? = null
        try {
            // SERIAL is read by reflection. "unknown", an empty value or any exception all fall
            // back to DISPLAY plus HOST.
            serial = Build::class.java.getField("SERIAL").get(null).toString()
            if (serial == "unknown" || TextUtils.isEmpty(serial)) {
                serial = Build.DISPLAY + Build.HOST
            }
        } catch (e: Exception) {
            serial = Build.DISPLAY + Build.HOST
        }

        // Both strings' Int hashCodes, widened to Long, become the UUID's high and low halves, so
        // the same Build values always give the same id. A negative hash sign-extends, filling the
        // upper 32 bits with ones.
        return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
    }

    private fun isValidAndroidId(androidId: String?): Boolean {
        // Rejects null, empty and listed values, and lowercasing first makes the list match
        // regardless of case.
        return !(TextUtils.isEmpty(androidId) || invalidAndroidIds.contains(androidId?.lowercase(Locale.getDefault())))
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        var androidId: String? = ""
        try {
            androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the result is an empty string, which isValidAndroidId rejects.
            androidId = ""
        }

        return androidId
    }

    fun getAppInstallId(): String {
        var installId = MMKVManager.getAppInstallId()
        // A stored id is written back unchanged. Only when nothing is stored is a random UUID
        // created and saved.
        if (!TextUtils.isEmpty(installId)) {
            MMKVManager.saveAppInstallId(installId!!)
        } else {
            installId = UUID.randomUUID().toString()
            MMKVManager.saveAppInstallId(installId)
        }
        return installId
    }

    fun getDeviceId(): String {
        val id = MMKVManager.getDeviceId()
        val androidId = getAndroidId(BaseApp.instance)
        val deviceUuid = getDeviceUuid()
        // A stored id wins. Only a call that finds none chooses between ANDROID_ID, if valid, and
        // the Build-derived UUID, then saves the choice. Both candidates are computed on every
        // call.
        if (id.isNullOrEmpty()) {
            if (isValidAndroidId(androidId)) {
                MMKVManager.saveDeviceId(androidId)
                return androidId!!
            } else {
                MMKVManager.saveDeviceId(deviceUuid)
                return deviceUuid
            }
        }
        return id
    }

    fun getGooglePushId(success: (String) -> Unit) {
        // Only success is handled, so if the token task fails the callback is never called.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { success(it) }
    }
}
