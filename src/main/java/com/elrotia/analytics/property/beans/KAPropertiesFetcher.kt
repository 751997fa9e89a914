/*
 * Carries the event and timestamp into a plugin and holds the properties JSON that the plugin
 * fills, stored under the single key "properties".
 */
package com.elrotia.analytics.property.beans

import com.elrotia.analytics.KAEvent
import org.json.JSONObject

class KAPropertiesFetcher {
    private val values: MutableMap<String, Any> = HashMap()
    var time: Long = 0
    var event: KAEvent? = null
    fun getProperties(): JSONObject? {
        return values["properties"] as JSONObject?
    }

    fun setProperties(properties: JSONObject?) {
        // A null argument throws NullPointerException through the !! assertion.
        values["properties"] = properties!!
    }

    override fun toString(): String {
        return "KAPropertiesFetcher{" +
                "eventName=" + event?.eventName +
                " eventJson=" + values +
                '}'
    }
}
