package com.elrotia.analytics.event.timer

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * The running event timers: they stop counting while the app is in the background and go on when
 * it returns.
 */
class EventTimerManager private constructor() {

    private val eventTimers = ConcurrentHashMap<String, EventTimer>()

    fun appBecomeActive() {
        val now = SystemClock.elapsedRealtime()
        eventTimers.values.forEach { if (it.isPaused) it.setTimerState(false, now) }
    }

    fun appEnterBackground() {
        val now = SystemClock.elapsedRealtime()
        eventTimers.values.forEach { if (!it.isPaused) it.setTimerState(true, now) }
    }

    companion object {
        private val sInstance by lazy { EventTimerManager() }

        fun getInstance(): EventTimerManager = sInstance
    }
}
