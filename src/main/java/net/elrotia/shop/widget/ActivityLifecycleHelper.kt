/*
 * Counts started activities to tell when the app goes to the background and comes back. On return
 * it asks for a socket reconnect and resets location state. It also forwards resume and pause to
 * the Adjust SDK. The count only stays correct if this one instance receives every activity's
 * callbacks.
 */
package net.elrotia.shop.widget

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.event.SocketConnectEvent
import org.greenrobot.eventbus.EventBus

class ActivityLifecycleHelper : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the old count, so only the first start after zero activities
        // runs this block.
        if (activityCount++ == 0) {
            try {
                if (needsReconnect) {
                    needsReconnect = false
                    if (!SocketManager.instance.isConnected() && !SocketManager.instance.isConnecting) {//断开重连
                        EventBus.getDefault().post(SocketConnectEvent())
                    }
                    //需要重新定位
                    BaseDataApplication.appViewModelInstance.getLocation = false
                    BaseDataApplication.appViewModelInstance.currentLaunchPlaceApiCount = 0

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // For example, A starts (1), B starts (2), A stops (1), B stops (0): only the last stop
        // marks the app as backgrounded.
        if (--activityCount == 0) needsReconnect = true
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    private var activityCount = 0
    private var needsReconnect = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
