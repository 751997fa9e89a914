/*
 * Adds device and OS fields to the fetcher's properties: OS name and version, model, brand, screen
 * size and, when known, install source. properties() makes sure the fetcher holds an object, then
 * combines the freshly built set with it through KAJSONUtils.mergeJSONObject, logging any
 * JSONException.
 */
package com.elrotia.analytics.property.impl

import android.text.TextUtils
import com.elrotia.analytics.KALog
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.analytics.property.KAPropertyPlugin
import com.elrotia.analytics.property.beans.KAPropertiesFetcher
import com.elrotia.analytics.util.KADeviceUtils
import com.elrotia.analytics.util.KAJSONUtils
import org.json.JSONException
import org.json.JSONObject

class KADevicePropertyPlugin constructor(private val mAnalyticsAPI: KAnalyticsAPI) :
    KAPropertyPlugin() {
    override  fun properties(fetcher: KAPropertiesFetcher) {
        try {
            if (fetcher.getProperties() == null) {
                fetcher.setProperties(JSONObject())
            }
            val properties = getDeviceProperties()
            KAJSONUtils.mergeJSONObject(properties, fetcher.getProperties()!!)
        } catch (e: JSONException) {
            KALog.i("SASuperPropertyPlugin", e.message)
        }
    }

    fun getDeviceProperties(): JSONObject {
        val properties = JSONObject()
        try {
            val harmonyOS = KADeviceUtils.getHarmonyOSVersion()
            // A non-empty HarmonyOS version reports os "HarmonyOS" with that version; otherwise os
            // is "Android" with KADeviceUtils.getOS().
            if (!TextUtils.isEmpty(harmonyOS)) {
                properties.put("os", "HarmonyOS")
                properties.put("os_version", harmonyOS)
            } else {
                properties.put("os", "Android")
                properties.put("os_version", KADeviceUtils.getOS())
            }
            properties.put("model", KADeviceUtils.getModel())
            properties.put("brand", KADeviceUtils.getBrand())
            val deviceSize: IntArray = KADeviceUtils.getDeviceSize(mAnalyticsAPI.context)
            // Index 0 is the width and index 1 the height; an array shorter than two throws
            // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
            properties.put("screen_width", deviceSize[0])
            properties.put("screen_height", deviceSize[1])
            val installSource = mAnalyticsAPI.installSource
            // install_source is left out when empty rather than written as null.
            if (!TextUtils.isEmpty(installSource)) {
                properties.put("install_source", installSource)
            }
        } catch (e: JSONException) {
            KALog.printStackTrace(e)
        }
        return properties
    }
}
