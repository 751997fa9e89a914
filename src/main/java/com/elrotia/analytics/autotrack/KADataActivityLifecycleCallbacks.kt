package com.elrotia.analytics.autotrack

import android.app.Application

/**
 * The SDK's activity callbacks, collected so they are registered with the Application together.
 */
class KADataActivityLifecycleCallbacks {

    private val activityCallbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    fun addActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        if (!activityCallbacks.contains(callbacks)) activityCallbacks.add(callbacks)
    }

    fun getActivityCallbacks(): List<Application.ActivityLifecycleCallbacks> = activityCallbacks
}
