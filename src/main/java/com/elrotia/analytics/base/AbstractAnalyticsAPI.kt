/*
 * Provides the shared setup for the analytics API by building the internal config and context
 * manager from the caller's options. Construction only wires these objects together. initData
 * later applies a fresh session id, the server URL, the log and orientation flags and the
 * cache-size default, and then starts the background task-queue thread. External property reads
 * and writes go to the context manager's external property processor, and the SDK-disabled check
 * reads the original options object.
 */
package com.elrotia.analytics.base

import android.content.Context
import com.elrotia.analytics.KAConfigOptions
import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KAInternalConfigsOptions
import com.elrotia.analytics.KALog
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.analytics.autotrack.AutoTrackProtocol
import com.elrotia.analytics.task.TrackTaskManager
import com.elrotia.analytics.task.TrackTaskManagerThread
import com.elrotia.analytics.util.KATimeUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

abstract class AbstractAnalyticsAPI(private val context: Context, private val configOptions: KAConfigOptions) :
    IKAnalyticsAPI, AutoTrackProtocol {
    var mSDKConfigInit = false

    companion object {
        const val VERSION = "1.0.0"
        const val TAG = "KA.KAnalyticsAPI"
        const val THREAD_TASK_QUEUE = "KA.TaskQueueThread"
    }

    var mTrackTaskManager: TrackTaskManager = TrackTaskManager.getInstance()
    private val trackTaskManagerThread: TrackTaskManagerThread = TrackTaskManagerThread()

    var mInternalConfig: KAInternalConfigsOptions =
        KAInternalConfigsOptions(context, configOptions)
    /**
     * Property initializers run in declaration order, so mInternalConfig exists before it is
     * passed here. The cast requires every subclass to also be a KAnalyticsAPI, or construction
     * throws ClassCastException.
     */
    var mKAContextManager: KAContextManager = KAContextManager(this as KAnalyticsAPI, mInternalConfig)

    val contextManager: KAContextManager
        get() = mKAContextManager

    val internalConfigOptions: KAInternalConfigsOptions
        get() = mInternalConfig

    private fun applyInitialConfig() {
        mInternalConfig.sessionId = UUID.randomUUID().toString()
        KALog.setDisableSDK(this.configOptions.isDisableSDK)
        serverUrl = this.configOptions.serverUrl
        enableLog(this.configOptions.mLogEnabled)
        enableTrackScreenOrientation(this.configOptions.mTrackScreenOrientationEnabled)
        ensureMaxCacheSize()
    }

    private fun ensureMaxCacheSize() {
        // A zero cache size becomes 32 * 1024 * 1024 = 33,554,432 bytes, and any other value is
        // kept as it is.
        if (mInternalConfig.mMaxCacheSize == 0L) {
            mInternalConfig.mMaxCacheSize = 32 * 1024 * 1024L // 默认是 32MB
        }
    }

    private val isSdkDisabledByConfig: Boolean
        /**
         * 配置中是否关闭 SDK
         *
         * @return true 如果 SDK 关闭
         */
        get() = this.configOptions.isDisableSDK

    /**
     * 获取外部属性
     *
     * @return 外部属性
     */
    @Throws(JSONException::class)
    override fun getExternalProperties(): JSONObject {
        return mKAContextManager.externalPropertyProcessor.getExternalData()
    }

    /**
     * SDK 初始化的实际过程
     */
    fun initData() {
        try {
            // The flag is set before any configuration runs. Any Throwable below is only logged,
            // so initData never throws to its caller and leaves the flag true even when setup
            // stops partway.
            mSDKConfigInit = true
            applyInitialConfig()

            Thread(trackTaskManagerThread, THREAD_TASK_QUEUE).start()
            enableTrackScreenOrientation(this.configOptions.mTrackScreenOrientationEnabled)

            if (KALog.isLogEnabled()) {
                KALog.i(
                    TAG, String.format(
                        KATimeUtils.SDK_LOCALE,
                        "Initialized the instance of Elrotia Analytics SDK with server url '%s', flush interval %d ms",
                        this.configOptions.serverUrl,
                        mInternalConfig.mFlushInterval
                    )
                )
            }
        } catch (e: Throwable) {
            KALog.i(TAG, e.message)
        }
    }

    /**
     * This reads isDisableSDK from the options object each time it is called, so it reflects later
     * changes made to that same object.
     */
    fun isSDKDisabled(): Boolean {
        return isSdkDisabledByConfig
    }

    override fun saveExternalProperties(type: String?, channel: String?, value: String?) {
        mKAContextManager.externalPropertyProcessor.saveData(type, channel, value)
    }

}
