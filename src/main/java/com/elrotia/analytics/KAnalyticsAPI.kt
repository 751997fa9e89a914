/*
 * Acts as the SDK's public entry point: a process-wide singleton that forwards identity calls to
 * the user identity API, writes flush, session and cache settings into the internal config, keeps
 * install, common-property and location values in the store manager, and hands auto-tracking calls
 * to the auto-track protocol. Event work is not done inline: each tracking method wraps a private
 * companion helper in a task given to the track task manager. Each helper builds an InputData and
 * passes it to the context manager's trackEvent, or flushes messages, and logs any exception.
 * sharedInstance returns null until startWithConfigOptions or getInstance has created the
 * instance.
 */
package com.elrotia.analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.hardware.SensorManager
import android.text.TextUtils
import android.view.View
import com.elrotia.analytics.base.AbstractAnalyticsAPI
import com.elrotia.analytics.event.InputData
import com.elrotia.analytics.property.KAPropertyPlugin
import com.elrotia.analytics.property.impl.KABasePropertyPlugin
import com.elrotia.analytics.property.impl.KACommonPropertyPlugin
import com.elrotia.analytics.store.KAStoreManager
import com.elrotia.analytics.util.KAJSONUtils
import com.elrotia.analytics.util.KATimeUtils
import org.json.JSONException
import org.json.JSONObject

class KAnalyticsAPI(val context: Context, private val configOptions: KAConfigOptions) : AbstractAnalyticsAPI(context, configOptions) {
    companion object {
        const val TAG = "KA.KAnalyticsAPI"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sharedApi: KAnalyticsAPI? = null

        /**
         * 用自定义配置初始化SDK
         *
         * @param context
         * @param configOptions KAConfigOptions
         */
        fun startWithConfigOptions(context: Context, configOptions: KAConfigOptions) {
            try {
                val api = getInstance(context, configOptions)
                // Skips initData once mSDKConfigInit is true, so repeated start calls on an
                // initialised instance do not run initialisation again.
                if (!api.mSDKConfigInit) {
                    api.initData()
                }
            } catch (e: Exception) {
                // A failure in creation or initialisation is logged and swallowed, so the caller
                // gets no signal and sharedInstance may still return null.
                KALog.printStackTrace(e)
            }
        }

        /**
         * 获取或创建SDK实例
         *
         * @param context
         * @param configOptions
         * @return
         */
        fun getInstance(context: Context, configOptions: KAConfigOptions): KAnalyticsAPI {
            // Only the application context is passed on, so handing in an Activity does not bind
            // the singleton to that Activity's lifetime.
            val appContext = context.applicationContext
            // Double-checked locking: the fast path reads the volatile field without a lock, and
            // the second check inside synchronized stops two racing threads from each building an
            // instance. configOptions only matters on the first successful call; later calls
            // return the existing instance and ignore the options they pass.
            return sharedApi ?: synchronized(this) {
                sharedApi ?: KAnalyticsAPI(appContext, configOptions).also { sharedApi = it }
            }
        }

        /**
         * 获取SDK实例
         *
         * @return
         */
        fun sharedInstance(): KAnalyticsAPI? {
            return sharedApi
        }

        /**
         * 异步采集设备信息
         *
         * @param kaAnalyticsSDK
         */
        private fun collectDeviceInfo(kaAnalyticsSDK: KAnalyticsAPI) {
            try {
                // Sends a CollectDeviceInfo event with no event data; the timestamp is read here,
                // when the queued task runs.
                kaAnalyticsSDK.mKAContextManager.trackEvent(
                        InputData().withTime(System.currentTimeMillis()).setEventName(KAEvent.CollectDeviceInfo))
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
        }

        /**
         * 刷新消息
         *
         * @param kaAnalyticsSDK
         */
        private fun flushMessages(kaAnalyticsSDK: KAnalyticsAPI) {
            try {
                // Reached only through flush(), which runs it as a queued task rather than on the
                // caller's thread.
                kaAnalyticsSDK.mKAContextManager.messages.flush()
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
        }

        /**
         * 异步上报会话环境事件
         *
         * @param kaAnalyticsSDK
         */
        private fun trackSessionEnvEvent(kaAnalyticsSDK: KAnalyticsAPI) {
            try {
                kaAnalyticsSDK.mKAContextManager.trackEvent(
                        InputData().withTime(System.currentTimeMillis()).setEventName(KAEvent.TrackSessionEnv))
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
        }

        /**
         * Used by track(). Like the other helpers, it reads System.currentTimeMillis() inside the
         * task, so the event time is the execution time, not the time track was called. The
         * try/catch keeps an exception from trackEvent out of the task manager.
         */
        private fun trackEventWithData(
                kaAnalyticsSDK: KAnalyticsAPI,
                eventName: KAEvent,
                cloneProperties: JSONObject
        ) {
            try {
                kaAnalyticsSDK.mKAContextManager.trackEvent(
                        InputData().withTime(System.currentTimeMillis()).setEventName(eventName)
                                .withEventData(cloneProperties)
                )
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
        }

        /**
         * Same shape as trackEventWithData with the event fixed to AppInstall; called only from
         * trackAppInstall, after the install flag has been stored.
         */
        private fun trackAppInstallEvent(kaAnalyticsSDK: KAnalyticsAPI, cloneProperties: JSONObject) {
            try {
                kaAnalyticsSDK.mKAContextManager.trackEvent(
                        InputData().withTime(System.currentTimeMillis()).setEventName(KAEvent.AppInstall)
                                .withEventData(cloneProperties)
                )
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
        }
    }

    override val token: String?
        get() = mKAContextManager.userIdentityAPI.token

    override fun updateToken(token: String?) {
        mKAContextManager.userIdentityAPI.updateToken(token)
    }

    override fun login(loginId: String?, token: String?) {
        mKAContextManager.userIdentityAPI.login(loginId, token)
    }

    override fun logout() {
        mKAContextManager.userIdentityAPI.logout()
    }

    override val googlePushToken: String?
        get() = mKAContextManager.userIdentityAPI.googlePushToken

    override fun updateGooglePushToken(pushToken: String?) {
        mKAContextManager.userIdentityAPI.updateGooglePushToken(pushToken)
    }

    override val loginId: String?
        get() = mKAContextManager.userIdentityAPI.loginId

    override val deviceId: String
        get() = mKAContextManager.userIdentityAPI.deviceId

    override val anonymousId: String
        get() = mKAContextManager.userIdentityAPI.anonymousId

    override val sessionId: String?
        get() = mKAContextManager.userIdentityAPI.sessionId

    override fun getGAid(): String? {
        return mKAContextManager.userIdentityAPI.getGAid()
    }

    override fun updateGAid(gaid: String?) {
        mKAContextManager.userIdentityAPI.updateGAid(gaid)
    }

    /**
     * Queues the flush as a task instead of flushing directly, so it goes through the same task
     * manager as event tracking.
     */
    override fun flush() {
        mTrackTaskManager.addTrackEventTask { flushMessages(this) }
    }

    override var serverUrl: String?
        get() = mInternalConfig.configOptions.serverUrl
        set(serverUrl) {
            // Null or empty URLs are ignored, leaving the configured server URL unchanged.
            if (!TextUtils.isEmpty(serverUrl)) {
                mInternalConfig.configOptions.setServerUrl(serverUrl)
            }
        }

    override fun enableLog(enable: Boolean) {
        mInternalConfig.configOptions.mLogEnabled = enable
    }

    override fun setFlushNetworkPolicy(networkType: Int) {
        mInternalConfig.mNetworkTypePolicy = networkType
    }

    /**
     * These setters store values without any range check, so a zero or negative interval, bulk
     * size or cache size is kept as given.
     */
    override fun setFlushInterval(flushInterval: Long) {
        mInternalConfig.mFlushInterval = flushInterval
    }

    override val flushInterval: Long
        get() = mInternalConfig.mFlushInterval

    override fun setSessionIntervalTime(intervalTime: Long) {
        mInternalConfig.sessionIntervalTime = intervalTime
    }

    override val sessionIntervalTime: Long
        get() = mInternalConfig.sessionIntervalTime

    override fun setFlushBulkSize(flushBulkSize: Int) {
        mInternalConfig.flushBulkSize = flushBulkSize
    }

    override fun getFlushBulkSize(): Int {
        return mInternalConfig.flushBulkSize
    }

    override fun setMaxCacheSize(maxCacheSize: Long) {
        mInternalConfig.mMaxCacheSize = maxCacheSize
    }

    override fun getMaxCacheSize(): Long {
        return mInternalConfig.mMaxCacheSize
    }

    override val flushMaxCount: Int
        get() = mInternalConfig.mFlushMaxCount

    /**
     * Runs three launch steps in order: the one-time install event, the once-per-day device-info
     * collection, then a session environment event. Each step catches its own exceptions, so a
     * failure in one does not stop the next.
     */
    override fun launchTrack() {
        trackAppInstall()
        trackDailyIfNeeded()
        scheduleSessionEnv()
    }

    fun scheduleSessionEnv() {
        try {
            mTrackTaskManager.addTrackEventTask { trackSessionEnvEvent(this) }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * 每天采集一次设备信息
     */
    fun trackDailyIfNeeded() {
        try {
            // A missing value reads as 0, the epoch, which is not today, so the first launch
            // collects device info.
            val lastTime: Long = mKAContextManager.storeManager.getLong("daily_time_key", 0)
            // The new time is saved before the task is queued. A second call on the same day
            // therefore skips collection even if the queued task later fails.
            if (!KATimeUtils.isSameDay(lastTime, System.currentTimeMillis())) {
                //保存最新一次异步采集设备信息的时间
                mKAContextManager.storeManager.setLong(
                    "daily_time_key",
                    System.currentTimeMillis()
                )
                //进行每天一次的设备信息采集，异步进行
                mTrackTaskManager.addTrackEventTask { collectDeviceInfo(this) }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * Kept as text under the store's latitude and longitude keys; session events send them.
     */
    override fun setGPSLocation(latitude: Double, longitude: Double) {
        mKAContextManager.storeManager.setString(KAStoreManager.LATITUDE_KEY, latitude.toString())
        mKAContextManager.storeManager.setString(KAStoreManager.LONGITUDE_KEY, longitude.toString())
    }

    override fun enableTrackScreenOrientation(enable: Boolean) {
        try {
            if (enable) {
                // The detector is created lazily on the first enable, with
                // SensorManager.SENSOR_DELAY_NORMAL as its rate, and reused if it already exists.
                if (mKAContextManager.orientationDetector == null) {
                    mKAContextManager.orientationDetector =
                        KADataScreenOrientationDetector(
                            mInternalConfig.context,
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                }
                mKAContextManager.orientationDetector?.enable()
                mKAContextManager.orientationDetector?.setState(true)
            } else if (mKAContextManager.orientationDetector != null) {
                // Disabling discards the detector. A later resumeTrackScreenOrientation then finds
                // nothing to restart until enableTrackScreenOrientation(true) creates a new one.
                mKAContextManager.orientationDetector?.disable()
                mKAContextManager.orientationDetector?.setState(false)
                mKAContextManager.orientationDetector = null
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        // The config flag is updated outside the try block, so it follows the request even when
        // starting or stopping the detector threw.
        mInternalConfig.configOptions.enableTrackScreenOrientation(enable)
    }

    override fun stopTrackScreenOrientation() {
        try {
            // Unlike enableTrackScreenOrientation(false), stopping keeps the detector object, so
            // resume can restart it.
            if (mKAContextManager.orientationDetector != null) {
                mKAContextManager.orientationDetector?.disable()
                mKAContextManager.orientationDetector?.setState(false)
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        mInternalConfig.configOptions.enableTrackScreenOrientation(false)
    }

    override fun resumeTrackScreenOrientation() {
        try {
            // Resume needs a detector from an earlier enable; without one, only the config flag is
            // set to true.
            if (mKAContextManager.orientationDetector != null) {
                mKAContextManager.orientationDetector?.enable()
                mKAContextManager.orientationDetector?.setState(true)
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
        mInternalConfig.configOptions.enableTrackScreenOrientation(true)
    }

    override val screenOrientation: String?
        get() {
            try {
                // Null when no detector exists (never enabled, or dropped by
                // enableTrackScreenOrientation(false)) or when reading it throws. A stopped but
                // kept detector is still asked for its orientation.
                if (mKAContextManager.orientationDetector != null) {
                    return mKAContextManager.orientationDetector?.getOrientation()
                }
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
            return null
        }

    override fun trackAppInstall(properties: JSONObject?) {
        try {
            // The install flag is written before the event is queued, so once it is set no later
            // call here queues the event again, even if sending failed. Properties passed on later
            // calls are dropped.
            val hasInstalled = mKAContextManager.storeManager.getBool("install_event_key", false)
            if (!hasInstalled) {
                mKAContextManager.storeManager.setBool("install_event_key", true)
                // The clone is made on the caller's thread at call time, before the task is
                // queued.
                val cloneProperties = KAJSONUtils.cloneJsonObject(properties)
                mTrackTaskManager.addTrackEventTask {
                    trackAppInstallEvent(
                        this,
                        cloneProperties
                    )
                }
            }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    override var installSource: String?
        get() = mKAContextManager.storeManager.getString("install_source_key")
        set(installSource) {
            // Null or empty values are ignored, so this setter cannot clear the stored install
            // source.
            if (!TextUtils.isEmpty(installSource)) {
                mKAContextManager.storeManager.setString("install_source_key", installSource)
            }
        }

    override fun registerCommonProperties(commonProperties: JSONObject?) {
        val cloneProperties = KAJSONUtils.cloneJsonObject(commonProperties)
        // The stored value is replaced wholesale, not merged. For example, registering {"a":1} and
        // then {"b":2} leaves only {"b":2}. An input that clones to an empty object leaves the
        // stored set untouched, so this method cannot clear it.
        if (cloneProperties.keys().hasNext()) {
            mKAContextManager.storeManager.setString("common_properties_key", cloneProperties.toString())
        }
    }

    @Throws(JSONException::class)
    override fun unregisterCommonProperty(commonPropertyName: String?) {
        // A null or empty name is a no-op.
        if (TextUtils.isEmpty(commonPropertyName)) {
            return
        }
        val originString: String? = mKAContextManager.storeManager.getString("common_properties_key")
        if (!TextUtils.isEmpty(originString)) {
            // Malformed stored text makes the JSONObject constructor throw JSONException, which
            // reaches the caller as declared. A name that is not present leaves the object
            // unchanged, and it is still written back.
            val originJson = JSONObject(originString)
            originJson.remove(commonPropertyName)
            mKAContextManager.storeManager.setString("common_properties_key", originJson.toString())
        }
    }

    override val commonProperties: JSONObject?
        get() {
            // Looks the plugin up by its class name. Returns null if nothing is registered under
            // that name or if the registered object is of another type.
            val property: KAPropertyPlugin? = mKAContextManager.pluginManager.getPropertyPlugin(
                KACommonPropertyPlugin::class.java.name
            )
            if (property is KACommonPropertyPlugin) {
                return property.getCommonProperties()
            }
            return null
        }

    override val baseProperties: JSONObject?
        get() {
            // Same lookup as commonProperties; base properties are computed for the current time
            // at the moment of the call.
            val property: KAPropertyPlugin? = mKAContextManager.pluginManager.getPropertyPlugin(
                KABasePropertyPlugin::class.java.name
            )
            if (property is KABasePropertyPlugin) {
                return property.getBaseProperties(System.currentTimeMillis())
            }
            return null
        }

    override fun registerPropertyPlugin(plugin: KAPropertyPlugin?) {
        mKAContextManager.pluginManager.registerPropertyPlugin(plugin)
    }

    override fun unregisterPropertyPlugin(plugin: KAPropertyPlugin?) {
        mKAContextManager.pluginManager.unregisterPropertyPlugin(plugin)
    }

    override fun track(event: KAEvent, eventData: JSONObject?) {
        try {
            // eventData is cloned on the calling thread at call time, while the event time is
            // taken later inside the queued task.
            val cloneProperties = KAJSONUtils.cloneJsonObject(eventData)
            mTrackTaskManager.addTrackEventTask { trackEventWithData(this, event, cloneProperties) }
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }

    /**
     * This and the auto-track methods below pass straight through to the context manager's
     * auto-track protocol, with no checks here; null views and arguments are handed on as given.
     */
    override fun setViewProperties(view: View?, properties: JSONObject?) {
        mKAContextManager.autoTrackProtocol.setViewProperties(view, properties)
    }

    override fun setViewID(view: View?, viewID: String?) {
        mKAContextManager.autoTrackProtocol.setViewID(view, viewID)
    }

    override fun setViewID(view: Dialog?, viewID: String?) {
        mKAContextManager.autoTrackProtocol.setViewID(view, viewID)
    }

    override fun setViewID(view: Any?, viewID: String?) {
        mKAContextManager.autoTrackProtocol.setViewID(view, viewID)
    }

    override fun setViewActivity(view: View?, activity: Activity?) {
        mKAContextManager.autoTrackProtocol.setViewActivity(view, activity)
    }

    override fun setViewFragmentName(view: View?, fragmentName: String?) {
        mKAContextManager.autoTrackProtocol.setViewFragmentName(view, fragmentName)
    }

    override fun trackViewScreen(activity: Activity?) {
        mKAContextManager.autoTrackProtocol.trackViewScreen(activity)
    }

    override fun trackViewScreen(fragment: Any?) {
        mKAContextManager.autoTrackProtocol.trackViewScreen(fragment)
    }

    override fun trackViewScreen(name: String?, properties: JSONObject?) {
        mKAContextManager.autoTrackProtocol.trackViewScreen(name, properties)
    }

    override fun trackViewAppClick(view: View?, properties: JSONObject?) {
        mKAContextManager.autoTrackProtocol.trackViewAppClick(view, properties)
    }

    override fun trackViewAppClick(view: View?) {
        mKAContextManager.autoTrackProtocol.trackViewAppClick(view)
    }
}
