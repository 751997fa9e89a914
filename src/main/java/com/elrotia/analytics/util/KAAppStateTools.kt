package com.elrotia.analytics.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells whether the app is in the foreground: it counts started activities and tells its
 * listeners when the count leaves or returns to zero.
 */
class KAAppStateTools private constructor() : Application.ActivityLifecycleCallbacks {

    interface AppState {
        fun onForeground()

        fun onBackground()
    }

    private val listeners = CopyOnWriteArrayList<AppState>()

    private var startedActivityCount = 0

    fun addAppStateListener(listener: AppState) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /**
     * For an SDK started after the first screen: when the process is already in the foreground,
     * that screen counts as started.
     */
    fun delayInit(context: Context) {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        if (startedActivityCount == 0 && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            startedActivityCount = 1
            listeners.forEach { it.onForeground() }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        if (startedActivityCount == 1) listeners.forEach { it.onForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivityCount == 0) return
        startedActivityCount--
        if (startedActivityCount == 0) listeners.forEach { it.onBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val sInstance by lazy { KAAppStateTools() }

        fun getInstance(): KAAppStateTools = sInstance
    }
}
