package com.elrotia.analytics.util

import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.analytics.event.InputData
import org.json.JSONObject

/**
 * Instant events are the names listed in KAConfigOptions.mListInstantEvents: they are sent at
 * once instead of waiting for the next batch.
 */
object KAInstantEventUtils {

    fun isInstantEvent(inputData: InputData?): Boolean = isInstantEvent(inputData?.event?.eventName)

    /** For a stored event ({"eventName": …}). */
    fun isInstantEvent(event: JSONObject?): Boolean = isInstantEvent(event?.optString("eventName"))

    private fun isInstantEvent(eventName: String?): Boolean {
        if (eventName.isNullOrEmpty()) return false
        val instantEvents = KAnalyticsAPI.sharedInstance()?.internalConfigOptions?.configOptions?.mListInstantEvents
        return instantEvents?.contains(eventName) == true
    }
}
