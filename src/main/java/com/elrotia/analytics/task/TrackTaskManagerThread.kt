package com.elrotia.analytics.task

import com.elrotia.analytics.KALog

/**
 * Runs the queued tracking tasks until its thread is interrupted; a failing task is logged and
 * the next one runs.
 */
class TrackTaskManagerThread : Runnable {

    private val trackTaskManager = TrackTaskManager.getInstance()

    override fun run() {
        while (!Thread.currentThread().isInterrupted) {
            val task = try {
                trackTaskManager.takeTrackEventTask()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                break
            }
            try {
                task.run()
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
        }
    }
}
