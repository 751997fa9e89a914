/*
 * Holds one process-wide coroutine scope that runs on the IO dispatcher under a supervisor job.
 * getInstance creates it lazily, and onApplicationQuit cancels it. execute launches suspend
 * operations in that scope and reports each Boolean outcome to an optional callback.
 */
package com.elrotia.data.scope

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ApplicationScope private constructor() : CoroutineScope {
    
    /**
     * A SupervisorJob lets one failing child fail alone, without cancelling its siblings or the
     * scope.
     */
    private val parentJob: CompletableJob = SupervisorJob()
    
    override val coroutineContext: CoroutineContext = parentJob + Dispatchers.IO
    
    companion object {
        @Volatile 
        private var sharedInstance: ApplicationScope? = null
        
        fun getInstance(): ApplicationScope {
            // The volatile read skips the lock once an instance is set, and the second check
            // inside synchronized stops two threads from each building one.
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: ApplicationScope().also { sharedInstance = it }
            }
        }
        
        fun onApplicationQuit() {
            sharedInstance?.cancel()
            // Once this is cleared, the next getInstance or execute call builds a fresh scope.
            sharedInstance = null
        }
        
        fun execute(callback: DatabaseOperationCallback? = null, operation: suspend () -> Boolean) {
            getInstance().launch {
                try {
                    val success = operation()
                    callback?.onOperationCompleted(success)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.onOperationCompleted(false)
                }
            }
        }
    }
    
    interface DatabaseOperationCallback {
        fun onOperationCompleted(success: Boolean)
    }
}
