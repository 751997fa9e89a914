/*
 * Fills the fetcher's properties with identity and session fields: event name and version, session
 * id, timestamp, fixed app type and channel, app version, and anonymous, user and device ids.
 * properties() first makes sure the fetcher holds a JSONObject. It then builds a fresh object and
 * combines it with the fetcher's object through KAJSONUtils.mergeJSONObject. The single-argument
 * getBaseProperties overload builds the same set without the event fields and needs no KAEvent.
 */
package com.elrotia.analytics.property.impl

import android.text.TextUtils
import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KAEvent
import com.elrotia.analytics.KALog
import com.elrotia.analytics.property.KAPropertyPlugin
import com.elrotia.analytics.property.beans.KAPropertiesFetcher
import com.elrotia.analytics.util.KAAppInfoUtils
import com.elrotia.analytics.util.KAJSONUtils
import org.json.JSONException
import org.json.JSONObject

class KABasePropertyPlugin constructor(private val contextManager: KAContextManager) :
    KAPropertyPlugin() {
    override fun properties(fetcher: KAPropertiesFetcher) {
        // getProperties()!! below would throw on a fresh fetcher, so an empty object is created
        // first.
        if (fetcher.getProperties() == null) {
            fetcher.setProperties(JSONObject())
        }
        val properties = getBaseProperties(fetcher.event, fetcher.time)
        KAJSONUtils.mergeJSONObject(properties, fetcher.getProperties()!!)
    }

    fun getBaseProperties(event: KAEvent?, time: Long): JSONObject {
        val properties = JSONObject()
        try {

            // Android's JSONObject.put removes the key when the value is null, so with a null
            // event, event_name and event_version are absent rather than written as JSON null.
            properties.put("event_name", event?.eventName)
            properties.put("event_version", event?.version)
            properties.put(
                "session_id",
                contextManager.kAnalyticsDataAPI.internalConfigOptions.sessionId
            )
            properties.put("event_ts", time)
            properties.put("app_type", "mobile")
            properties.put("channel", "ch_mall_buyer_android")
            properties.put(
                "app_version",
                KAAppInfoUtils.getAppVersionName(contextManager.context)
            )
            properties.put(
                "anonymous_id",
                contextManager.userIdentityAPI.anonymousId
            )
            val loginId = contextManager.userIdentityAPI.loginId
            properties.put(
                "user_id",
                if (TextUtils.isEmpty(loginId)) JSONObject.NULL else loginId
            )
           properties.put(
                "device_id",
                contextManager.userIdentityAPI.deviceId
            )
        } catch (e: JSONException) {
            // A JSONException skips the remaining puts, and the partly filled object is still
            // returned.
            KALog.printStackTrace(e)
        }
        return properties
    }

    /**
     * Same fields as the overload above, except event_name and event_version.
     */
    fun getBaseProperties( time: Long): JSONObject {
        val properties = JSONObject()
        try {
            properties.put(
                "session_id",
                contextManager.kAnalyticsDataAPI.internalConfigOptions.sessionId
            )
            properties.put("event_ts", time)
            properties.put("app_type", "mobile")
            properties.put("channel", "ch_mall_buyer_android")
            properties.put(
                "app_version",
                KAAppInfoUtils.getAppVersionName(contextManager.context)
            )
            properties.put(
                "anonymous_id",
                contextManager.userIdentityAPI.anonymousId
            )
            val loginId = contextManager.userIdentityAPI.loginId
            properties.put(
                "user_id",
                if (TextUtils.isEmpty(loginId)) JSONObject.NULL else loginId
            )
            properties.put(
                "device_id",
                contextManager.userIdentityAPI.deviceId
            )
        } catch (e: JSONException) {
            KALog.printStackTrace(e)
        }
        return properties
    }

}
