/*
 * Measures how long an event runs on the elapsedRealtime clock and supports pausing. setTimerState
 * adds each running span to eventAccumulatedDuration when it pauses, then restarts startTime.
 * duration() adds the current span to that total and converts the result to timeUnit.
 */
package com.elrotia.analytics.event.timer

import android.os.SystemClock
import com.elrotia.analytics.KALog
import java.util.concurrent.TimeUnit

class EventTimer(
    /**
     * 时间单位
     */
    private val timeUnit: TimeUnit,
    startTime: Long
) {
    /**
     * 事件暂停之前累计的时长
     */
    var eventAccumulatedDuration: Long = 0
    /**
     * 计时器状态，是否处于暂停
     */
    var isPaused = false

    /**
     * 计时开始时间
     */
    var startTime: Long

    /**
     * 计时结束时间
     */
    var endTime: Long = -1


    /**
     * 事件时长，单位由 timeUnit 决定
     */
    fun duration(): Float {
        // While the timer runs, the first call stores the current clock in endTime, and later
        // calls reuse it until setTimerState resets it to -1. While paused, endTime equals
        // startTime, so only the accumulated part counts.
        endTime =
            if (isPaused)
            // 事件停止计时时，endTime == startTime
                startTime
            else if (endTime < 0)
                SystemClock.elapsedRealtime()
            else
                endTime
        val duration = endTime - startTime + eventAccumulatedDuration
        // 超过一天（毫秒）视为无效
        if (duration < 0 || duration > 86400000L) {
            return 0f
        }
        return try {
            val rtnDuration: Float = when (timeUnit) {
                TimeUnit.SECONDS -> duration / 1000f
                TimeUnit.MINUTES -> duration / 1000f / 60f
                TimeUnit.HOURS -> duration / 1000f / 60f / 60f
                else -> duration.toFloat()
            }
            if (rtnDuration < 0) {
                return 0F
            }
            // Rounds to three decimals, so 1234 ms with SECONDS gives 1.234.
            Math.round(rtnDuration * 1000) / 1000f
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            0F
        }
    }

    init {
        this.startTime = startTime
    }

    /**
     * 更新计时器状态
     *
     * @param isPaused        计时器状态
     * @param elapsedRealtime 计时开始时间
     */
    fun setTimerState(isPaused: Boolean, elapsedRealtime: Long) {
        this.isPaused = isPaused
        if (isPaused) {
            // 从 “开启计时” 变为「停止计时」，这是更新总时长: 之前总时长 + 本次时长
            eventAccumulatedDuration += elapsedRealtime - this.startTime
        }
        // Example: start at 1000 and pause at 4000, which accumulates 3000. Resume at 9000, and
        // duration at 10000 is 10000 - 9000 + 3000 = 4000.
        this.startTime = elapsedRealtime
        this.endTime = -1
    }
}
