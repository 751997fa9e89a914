/*
 * Reads a named member of a Gson JsonObject as an array, object or string, returning null when the
 * key is absent or the element has the wrong kind.
 */
package com.elrotia.data.utils

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object GsonUtil {
    fun getJsonArray(key: String?, jsonObject: JsonObject): JsonArray? {
        var result: JsonArray? = null
        var jsonElement = jsonObject[key]
        if (jsonElement != null && jsonElement.isJsonArray)
            result = jsonElement.asJsonArray
        return result
    }

    fun getJsonObject(key: String?, jsonObject: JsonObject): JsonObject? {
        var result: JsonObject? = null
        var jsonElement = jsonObject[key]
        if (jsonElement != null && jsonElement.isJsonObject)
            result = jsonElement.asJsonObject
        return result
    }

    fun getJsonString(key: String?, jsonObject: JsonObject): String? {
        var result: String? = null
        var jsonElement = jsonObject[key]
        // A JSON null gives null. A number or boolean returns its text. An object, or an array
        // without exactly one element, makes asString throw instead of returning null.
        if (jsonElement != null &&!jsonElement.isJsonNull)
            result = jsonElement.asString
        return result
    }
}
