/*
 * Hands every resumed activity to the context manager's AutoTrackProtocol as a screen view; the
 * other lifecycle callbacks do nothing.
 */
package com.elrotia.analytics.autotrack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elrotia.analytics.KAContextManager

/**
 * Tracks a page view each time an activity that names its screen (ScreenAutoTracker) comes to
 * the front.
 */
class KAActivityLifecycleCallbacks(private val contextManager: KAContextManager) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // Runs on each resume, including returns from another activity or from the background, so
        // a screen is reported each time it is shown again.
        contextManager.autoTrackProtocol.trackViewScreen(activity)
    }

    /**
     * Empty bodies satisfy the interface; only resumes matter here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
