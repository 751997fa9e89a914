/*
 * Reads and writes the user's identity values as string entries in the context manager's store:
 * login id and access token, GAID and push token, and device and anonymous ids derived from device
 * data with stored fallbacks. login and logout set and clear the login-related keys, and the
 * update methods overwrite single keys. The id getters may persist a generated or derived value
 * the first time they run. sessionId alone comes from the analytics API's internal config rather
 * than the store.
 */
package com.elrotia.analytics

import android.text.TextUtils
import com.elrotia.analytics.base.IKUserIdentityAPI
import com.elrotia.analytics.util.KADataUtils
import java.util.UUID

class KUserIdentityAPI(private val contextManager: KAContextManager) : IKUserIdentityAPI {
    /**
     * 登录
     *
     * @param loginId
     * @param token
     */
    override fun login(loginId: String?, token: String?) {
        // Only non-empty values are written, so login(id, null) keeps any earlier token.
        // updateToken, by contrast, writes null as given.
        if (!TextUtils.isEmpty(loginId)) {
            contextManager.storeManager.setString("login_id_key", loginId)
        }
        if (!TextUtils.isEmpty(token)) {
            contextManager.storeManager.setString("access_token_key", token)
        }
    }

    /**
     * 登出
     */
    override fun logout() {
        // Only login-related keys are removed; device id, anonymous id, GAID and push token
        // survive logout.
        contextManager.storeManager.remove("login_id_key")
        //删除登录返回信息
        contextManager.storeManager.remove("profile_info_key")
        //删除登录成功后最新token
        contextManager.storeManager.remove("access_token_key")
    }

    override val loginId: String?
        get() = try {
            val loginId: String? = contextManager.storeManager.getString("login_id_key")
            // An empty stored string is reported as null, as is any read failure.
            if (!TextUtils.isEmpty(loginId)) loginId else null
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            null
        }

    /**
     * 获取当前设备id
     * 设备ID无效时使用已存储的ID，否则生成 uuid 并存储
     * @return
     */
    override val deviceId: String
        get() {
        val deviceId: String = KADataUtils.getDeviceId(contextManager.context)
        if (KADataUtils.isValidAndroidId(deviceId)) {
            return deviceId
        }

        // 使用uuid存储 device_id
        var sessionDeviceId: String? = contextManager.storeManager.getString("device_id_key")
        if (sessionDeviceId == null) {
            sessionDeviceId = ""
        }
        // A stored uuid is reused only if it passes the same check as the device's own id.
        // Otherwise a new one is generated and persisted, so later calls return it while the
        // device id stays invalid.
        if (KADataUtils.isValidAndroidId(sessionDeviceId)) {
            return sessionDeviceId
        }
        val uuid = UUID.randomUUID().toString()
        contextManager.storeManager.setString("device_id_key", uuid)
        return uuid
    }

    /**
     * 获取匿名ID
     * 依次使用已存储的匿名ID、设备ID、Android ID、设备硬件Id
     * @return
     */
    override val anonymousId: String
        get() {
        var anonymousId: String? = contextManager.storeManager.getString("anonymous_id_key")
        if (anonymousId == null) {
            anonymousId = ""
        }
        if (KADataUtils.isValidAndroidId(anonymousId)) {
            return anonymousId
        }
        val deviceId: String = KADataUtils.getDeviceId(contextManager.context)

        // 获取 Android ID
        val androidId: String? = KADataUtils.getAndroidId(contextManager.context)

        // 获取设备硬件Id
        val hardwareId: String = KADataUtils.hardwareId
        // The device id is taken from KADataUtils directly, so deviceId's uuid fallback is not
        // used here. It is returned without being stored and only needs to be non-empty, not
        // valid. The Android id and hardware id fallbacks are stored, so later calls return them
        // from the store first.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        } else if (KADataUtils.isValidAndroidId(androidId)) {
            contextManager.storeManager.setString("anonymous_id_key", androidId)
            return androidId as String
        } else {
            contextManager.storeManager.setString("anonymous_id_key", hardwareId)
            return hardwareId
        }
    }

    /**
     * Not kept in the store; read from the analytics API's internal config on every access.
     */
    override val sessionId: String?
        get() = contextManager.kAnalyticsDataAPI.internalConfigOptions.sessionId

    /**
     * 获取当前GAID
     *
     * @return
     */
    override fun getGAid(): String? {
        return contextManager.storeManager.getString("gaid_key")
    }

    override val googlePushToken: String?
        get() = contextManager.storeManager.getString("google_push_token_key")

    override val token: String?
        get() = contextManager.storeManager.getString("access_token_key")

    /**
     * 更新GAID
     *
     * @param gaid
     */
    override fun updateGAid(gaid: String?) {
        // Writes whatever is passed, including null, with no emptiness check.
        contextManager.storeManager.setString("gaid_key", gaid)
    }

    override fun updateGooglePushToken(pushToken: String?) {
        contextManager.storeManager.setString("google_push_token_key", pushToken)
    }

    /**
     * 更新Token
     *
     * @param token
     */
    override fun updateToken(token: String?) {
        contextManager.storeManager.setString("access_token_key", token)
    }

    companion object {
        const val TAG = "KA.UserIdentityAPI"
    }
}
