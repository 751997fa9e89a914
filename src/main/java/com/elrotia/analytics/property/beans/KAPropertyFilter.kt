/*
 * Describes an event for isMatchedWithFilter checks: its name, type and time, plus named JSON
 * sections keyed by PROPERTIES, LIB, IDENTITIES or any other string.
 */
package com.elrotia.analytics.property.beans

import com.elrotia.analytics.event.EventType
import org.json.JSONObject

class KAPropertyFilter {

    private val eventJsons: MutableMap<String, JSONObject> = HashMap()

    var event: String? = null

    var type: EventType? = null

    var time: Long = 0

    /**
     * @param name eventJsons key
     * @return eventJsons 对应的key 的值 JSONObject
     */
    fun getEventJson(name: String): JSONObject? {
        return eventJsons[name]
    }

    fun getProperties(): JSONObject? {
        // Same lookup as getEventJson(PROPERTIES); it returns null until a value is set.
        return eventJsons[PROPERTIES]
    }

    fun setProperties(properties: JSONObject?) {
        // A null argument throws NullPointerException through !!, whereas setEventJson takes a
        // non-null parameter by type.
        eventJsons[PROPERTIES] = properties!!
    }

    fun setEventJson(name: String, jsonObject: JSONObject) {
        // A repeated name replaces the earlier object.
        eventJsons[name] = jsonObject
    }

    override fun toString(): String {
        return "KAPropertyFilter{" +
                "event='" + event + '\'' +
                ", time=" + time +
                ", eventJson=" + eventJsons +
                '}'
    }

    companion object {
        const val PROPERTIES = "properties"
        const val LIB = "lib"
        const val IDENTITIES = "identities"
    }
}
