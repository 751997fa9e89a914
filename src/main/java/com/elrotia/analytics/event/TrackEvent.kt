/*
 * Concrete track event that adds an event name and custom properties to the base class, with
 * conversion to and from JSON so events can be persisted and restored. Null fields are left out
 * when writing, and absent keys are skipped when reading.
 */
package com.elrotia.analytics.event

import com.elrotia.analytics.KAEvent
import com.elrotia.analytics.KALog
import org.json.JSONException
import org.json.JSONObject

/**
 * 事件对象 { }
 */
class TrackEvent : Event() {

    /**
     * 事件名称
     */
    var event: KAEvent? = null



    /**
     * 上报事件内容属性
     */
    var customProperties: JSONObject? = null

    /**
     * 从 JSON 中还原事件对象，未指定版本时默认为 1.0.0
     */
    @Throws(JSONException::class)
    fun toEventFromJSONObject(jsonObject: JSONObject) {
        // Only keys that are present overwrite fields, so restoring into a used object keeps its
        // old values for missing keys; a missing eventVersion becomes 1.0.0.
        if (jsonObject.has("eventName")) {
            val eventName = jsonObject.getString("eventName")
            val eventVersion = if (jsonObject.has("eventVersion")) {
                jsonObject.getString("eventVersion")
            } else {
                "1.0.0"
            }
            event = KAEvent.CustomEvent(eventName, eventVersion)
        }
        if (jsonObject.has("customProperties")) {
            // Each block is read with getString and parsed, giving a new JSONObject rather than
            // the one held in the input.
            customProperties = JSONObject(jsonObject.getString("customProperties"))
        }
        if (jsonObject.has("baseProperties")) {
            baseProperties = JSONObject(jsonObject.getString("baseProperties"))
        }
        if (jsonObject.has("commonProperties")) {
            commonProperties = JSONObject(jsonObject.getString("commonProperties"))
        }
    }

    override fun toJSONObject(): JSONObject {
        var jsonObject: JSONObject
        try {
            jsonObject = JSONObject()
            if (event != null) {
                jsonObject.put("eventName", event!!.eventName)
                jsonObject.put("eventVersion", event!!.version)
            }
            if (baseProperties != null) {
                jsonObject.put("baseProperties", baseProperties)
            }

            if (customProperties != null) {
                jsonObject.put("customProperties", customProperties)
            }

            if (commonProperties != null) {
                jsonObject.put("commonProperties", commonProperties)
            }
        } catch (e: Exception) {
            // Any failure yields an empty object, never a partly filled one.
            KALog.printStackTrace(e)
            return JSONObject()
        }


        return jsonObject
    }
}
