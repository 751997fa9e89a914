package com.elrotia.analytics.task

import java.util.concurrent.LinkedBlockingQueue

/**
 * The queue of tracking work: callers add tasks and return at once; [TrackTaskManagerThread]
 * runs them one after another, in the order added.
 */
class TrackTaskManager private constructor() {

    private val trackEventTasks = LinkedBlockingQueue<Runnable>()

    fun addTrackEventTask(trackEventTask: Runnable) {
        trackEventTasks.put(trackEventTask)
    }

    /** Waits until a task is there. */
    @Throws(InterruptedException::class)
    fun takeTrackEventTask(): Runnable = trackEventTasks.take()

    companion object {
        private val sInstance by lazy { TrackTaskManager() }

        fun getInstance(): TrackTaskManager = sInstance
    }
}
