/*
 * A Handler bound to a LifecycleOwner: it observes the owner from construction and, on ON_DESTROY,
 * clears its queue and unregisters itself.
 */
package com.elrotia.data.ext.lifecycle

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class KtxHandler(private val lifecycleOwner: LifecycleOwner, callback: Callback) : Handler(callback),
    LifecycleObserver {
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // A null token removes every pending callback and message.
        this.removeCallbacksAndMessages(null)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
