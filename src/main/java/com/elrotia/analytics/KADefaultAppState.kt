/*
 * Reacts to the app moving between foreground and background. On background it pauses orientation
 * tracking only if tracking was active, and on a later foreground it resumes tracking. Each
 * transition is also forwarded to EventTimerManager. Two flags carry state from one transition to
 * the next.
 */
package com.elrotia.analytics

import com.elrotia.analytics.event.timer.EventTimerManager
import com.elrotia.analytics.util.KAAppStateTools

/**
 * 内置的前后台监听: 进入后台时暂停屏幕方向监听, 回到前台时恢复, 并通知事件计时器
 */

internal class KADefaultAppState(private val kAnalyticsAPI: KAnalyticsAPI) :
    KAAppStateTools.AppState {
    /**
     * True only when the last background call actually stopped an enabled detector, so a
     * foreground call never resumes tracking that was already off.
     */
    private var orientationPaused = false
    /**
     * The first onForeground call only sets this flag; resuming can happen only from the second
     * call on, after at least one background.
     */
    private var foregroundReady = false
    override fun onForeground() {
        try {
            EventTimerManager.getInstance().appBecomeActive()
            if (foregroundReady) {
                if (orientationPaused) {
                    kAnalyticsAPI.resumeTrackScreenOrientation()
                }
            }
            foregroundReady = true
        } catch (ex: java.lang.Exception) {
            KALog.printStackTrace(ex)
        }
    }

    override fun onBackground() {
        try {
            if (kAnalyticsAPI.contextManager.orientationDetector != null) {
                val orientationDetector: KADataScreenOrientationDetector? =
                    kAnalyticsAPI.contextManager.orientationDetector
                if (orientationDetector!!.isEnableState) {
                    kAnalyticsAPI.stopTrackScreenOrientation()
                    orientationPaused = true
                } else {
                    orientationPaused = false
                }
            } else {
                orientationPaused = false
            }
            // The timer is notified after the orientation step, and also when no detector exists.
            EventTimerManager.getInstance().appEnterBackground()
        } catch (ex: java.lang.Exception) {
            KALog.printStackTrace(ex)
        }
    }
}
