/*
 * Builds and holds the shared components of one analytics instance: storage, property plugins,
 * identity, event processing, auto-tracking and message sending, all wired from the given API and
 * options. The init block creates them in a fixed order. It then registers activity lifecycle
 * callbacks on the Application, adds the built-in foreground/background listener and starts a
 * background thread for the random send task. Other classes reach these components through this
 * manager, and tracked events pass through trackEvent to the event processor.
 */
package com.elrotia.analytics

import android.app.Application
import android.content.Context
import com.elrotia.analytics.autotrack.AutoTrackProtocolIml
import com.elrotia.analytics.autotrack.KAActivityLifecycleCallbacks
import com.elrotia.analytics.autotrack.KADataActivityLifecycleCallbacks
import com.elrotia.analytics.event.InputData
import com.elrotia.analytics.event.TrackEventProcessor
import com.elrotia.analytics.property.PropertyPluginManager
import com.elrotia.analytics.property.processor.ExternalPropertyProcessor
import com.elrotia.analytics.store.KAStoreManager
import com.elrotia.analytics.task.AnalyticsMessages
import com.elrotia.analytics.task.TrackRandomSendRunnable
import com.elrotia.analytics.util.KAAppStateTools
import com.elrotia.analytics.util.KATimeUtils

/**
 * 所有实例的内容管理类
 */
class KAContextManager(val kAnalyticsDataAPI: KAnalyticsAPI, val configs: KAInternalConfigsOptions) {

    var context: Context
    var pluginManager: PropertyPluginManager
    val storeManager: KAStoreManager
    val externalPropertyProcessor: ExternalPropertyProcessor
    var userIdentityAPI: KUserIdentityAPI
    private val trackEventProcessor: TrackEventProcessor
    private val trackRandomSendRunnable: TrackRandomSendRunnable

    val autoTrackProtocol: AutoTrackProtocolIml
    val messages: AnalyticsMessages
    /**
     * Null until it is set elsewhere; KADefaultAppState checks it for null before pausing
     * orientation tracking.
     */
    var orientationDetector: KADataScreenOrientationDetector? = null

    /**
     * Volatile so a change made on one thread is seen by other threads without locking; it starts
     * as false.
     */
    @Volatile
    var sendTrackEnable: Boolean = false

    private val activityLifecycleCallbacks: KADataActivityLifecycleCallbacks

    companion object {
        const val THREAD_RANDOM_TASK_QUEUE = "KA.RandomTaskThread"
    }

    init {
        // Kept as the application context, so this long-lived manager holds no Activity.
        this.context = this.configs.context.applicationContext
        this.pluginManager = PropertyPluginManager(kAnalyticsDataAPI, this)
        this.storeManager = KAStoreManager(this.configs.context)
        this.externalPropertyProcessor = ExternalPropertyProcessor(this.storeManager)
        this.userIdentityAPI = KUserIdentityAPI(this)
        this.trackEventProcessor = TrackEventProcessor(this)
        this.trackRandomSendRunnable = TrackRandomSendRunnable(this)
        this.autoTrackProtocol = AutoTrackProtocolIml(this)
        this.messages = AnalyticsMessages.getInstance(context, kAnalyticsDataAPI, this.configs)
        this.activityLifecycleCallbacks = KADataActivityLifecycleCallbacks()

        //注册回调监听
        val app = this.context.applicationContext as Application
        registerLifecycleCallbacks(app)

        //添加内置的AppListener
        KAAppStateTools.getInstance().addAppStateListener(KADefaultAppState(kAnalyticsDataAPI))

        // Started only after every field is assigned; each new manager starts one more thread with
        // the name THREAD_RANDOM_TASK_QUEUE.
        Thread(trackRandomSendRunnable, THREAD_RANDOM_TASK_QUEUE).start()
    }

    /**
     * Collects the app-state tracker and the auto-track callbacks, lets the tracker finish its
     * delayed setup, then registers each collected callback with the Application.
     */
    private fun registerLifecycleCallbacks(app: Application) {
        activityLifecycleCallbacks.addActivityLifecycleCallbacks(KAAppStateTools.getInstance())
        activityLifecycleCallbacks.addActivityLifecycleCallbacks(KAActivityLifecycleCallbacks(this))
        KAAppStateTools.getInstance().delayInit(context)
        for (activityLifecycleCallback in activityLifecycleCallbacks.getActivityCallbacks()) {
            app.registerActivityLifecycleCallbacks(activityLifecycleCallback)
        }
    }

//================================判断是否为第一天=======================================================

    /**
     * 判断是否是第一天
     *
     * @param eventTime Store时间
     * @return
     */
    fun isFirstDay(eventTime: Long): Boolean {
        val isFirstDay: Boolean
        // The first stored day marks the first run. When none is stored, today's date from the
        // wall clock (not eventTime) is saved and the result is true. Otherwise the result is true
        // only if eventTime formats to the same yyyy-MM-dd string. For example, an event at 23:59
        // of the stored day gives true, and one two minutes later gives false.
        val targetDay = storeManager.getString("is_first_day_date_key")
        if (targetDay.isNullOrEmpty()) {
            storeManager.setString("is_first_day_date_key", KATimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"))
            isFirstDay = true
        } else {
            try {
                isFirstDay = targetDay == KATimeUtils.formatTime(eventTime, "yyyy-MM-dd")
            } catch (ex: Exception) {
                KALog.printStackTrace(ex)
                return true
            }
        }
        return isFirstDay
    }

    /**
     * 事件属性添加计算添加并发送
     *
     * @param inputData 事件数据
     */
    fun trackEvent(
        inputData: InputData
    ) {
        // Errors from processing are logged and swallowed, so a failing event never throws into
        // the caller.
        try {
            trackEventProcessor.trackEvent(
                inputData
            )
        } catch (ex: Exception) {
            KALog.printStackTrace(ex)
        }
    }

}
