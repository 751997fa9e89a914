package com.elrotia.analytics.util

import com.elrotia.analytics.KALog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

object KAJSONUtils {

    /**
     * A deep copy, so the caller may change its object after handing it to a queued task. A null
     * or unreadable object gives an empty one.
     */
    fun cloneJsonObject(jsonObject: JSONObject?): JSONObject {
        if (jsonObject == null) return JSONObject()
        return try {
            JSONObject(jsonObject.toString())
        } catch (e: JSONException) {
            KALog.printStackTrace(e)
            JSONObject()
        }
    }

    /**
     * Copies every key of source into dest, replacing dest's value for keys both have.
     */
    @Throws(JSONException::class)
    fun mergeJSONObject(source: JSONObject?, dest: JSONObject?) {
        if (source == null || dest == null) return
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            dest.put(key, source.get(key))
        }
    }

    /** Whether the text is a JSON object or array. */
    fun isJson(value: String?): Boolean {
        if (value.isNullOrBlank()) return false
        return try {
            val parsed = JSONTokener(value.trim()).nextValue()
            parsed is JSONObject || parsed is JSONArray
        } catch (e: JSONException) {
            false
        }
    }

    /** The JSON text indented for the log; text that is not JSON comes back unchanged. */
    fun formatJson(jsonStr: String?): String {
        if (jsonStr.isNullOrEmpty()) return ""
        return try {
            when (val parsed = JSONTokener(jsonStr.trim()).nextValue()) {
                is JSONObject -> parsed.toString(4)
                is JSONArray -> parsed.toString(4)
                else -> jsonStr
            }
        } catch (e: JSONException) {
            jsonStr
        }
    }
}
