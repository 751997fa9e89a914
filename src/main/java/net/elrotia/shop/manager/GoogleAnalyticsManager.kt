/*
 * Sends Firebase Analytics events off the calling thread through CoroutineUtils.doBackgroundTask.
 * Click and screen methods all end in logEvent, with the action or screen name as the event name
 * and an optional value in a Bundle under "valueId".
 */
package net.elrotia.shop.manager

import android.os.Bundle
import android.text.TextUtils

import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.utils.CoroutineUtils

object GoogleAnalyticsManager {

    /**
     * Read once, when the object is first used, so BaseApplication must have analytics ready
     * before any event is sent.
     */
    val firebaseAnalytics = BaseApplication.getFirebaseAnalytics()

    /** The one instance, for the Java callers that ask for it by a getter. */
    @JvmStatic
    fun getInstance(): GoogleAnalyticsManager = this


    /**
     * 点击事件
     * @param action
     * @param value
     */
    fun sendClickEvent(action: String, value: String?) {
        sendEvent("click_event", action, value)
    }

    fun sendEvent(category: String?, action: String, value: String?) {
        CoroutineUtils.doBackgroundTask({
            val params = Bundle()
            // A null or empty value leaves the Bundle empty, so sendClickEvent(action), which
            // passes "", logs an event with no parameters.
            if (!TextUtils.isEmpty(value)) {
                params.putString("valueId", value)
            }
            firebaseAnalytics.logEvent(action, params)
        })

    }

    /**
     * The screen name itself becomes the event name, with no parameters.
     */
    fun sendScreenName(name: String) {
        CoroutineUtils.doBackgroundTask({
            val params = Bundle()
            firebaseAnalytics.logEvent(name, params)
        })
    }

    /**
     * 点击事件
     * @param action
     */
    fun sendClickEvent(action: String) {
        sendEvent("click_event", action, "")
    }
}
