/*
 * Maps the owner's lifecycle onto the manager. ON_RESUME resumes every tracker, ON_PAUSE pauses
 * them, and ON_DESTROY makes the manager destroy and clear them. All other events are ignored.
 */
package com.elrotia.data.track.exposure

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PageLifecycleObserver(
    private val exposureManager: MultiExposureManager
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                exposureManager.onPageVisible()
            }
            Lifecycle.Event.ON_PAUSE -> {
                exposureManager.onPageInvisible()
            }
            Lifecycle.Event.ON_DESTROY -> {
                exposureManager.onPageDestroyed()
            }
            else -> Unit
        }
    }
}
