/*
 * Adds page-context fields to the fetcher's properties: the optional region code, the current and
 * previous screen names from KAPageTools, and a JSON string saved under "common_properties_key" in
 * the store, combined in through KAJSONUtils.mergeJSONObject. getCommonPropertiesWithEvent reuses
 * that set and lets a caller's own _page and _src_page values replace the computed ones.
 */
package com.elrotia.analytics.property.impl

import android.text.TextUtils
import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KALog
import com.elrotia.analytics.property.KAPropertyPlugin
import com.elrotia.analytics.property.beans.KAPropertiesFetcher
import com.elrotia.analytics.util.KAJSONUtils
import com.elrotia.analytics.util.KAPageTools
import org.json.JSONException
import org.json.JSONObject

class KACommonPropertyPlugin constructor(private val contextManager: KAContextManager) :
    KAPropertyPlugin() {
    override fun properties(fetcher: KAPropertiesFetcher) {
        // This makes sure getProperties()!! below has an object to work on.
        if (fetcher.getProperties() == null) {
            fetcher.setProperties(JSONObject())
        }
        val properties = getCommonProperties()
        KAJSONUtils.mergeJSONObject(properties, fetcher.getProperties()!!);
    }

    fun getCommonProperties(): JSONObject {
        val properties = JSONObject()
        try {
            val regionCode = contextManager.configs.configOptions.regionCode
            if (!TextUtils.isEmpty(regionCode)) {
                properties.put("_region_code", regionCode)
            }
            var curPage = KAPageTools.currentScreenName
            if (TextUtils.isEmpty(curPage)) {
                // An empty current screen still yields a _page value, whereas an empty previous
                // screen yields JSON null for _src_page.
                curPage = "unknownPage"
            }
            var prePage = KAPageTools.lastScreenName
            properties.put("_page", curPage)
            properties.put(
                "_src_page",
                if (TextUtils.isEmpty(prePage)) JSONObject.NULL else prePage
            )
            var commonProperty =
                contextManager.storeManager.getString("common_properties_key")
            if (!TextUtils.isEmpty(commonProperty)) {
                // Malformed stored text throws JSONException here; the catch then returns only the
                // region and page fields already put.
                val jsonPropertyCommon = JSONObject(commonProperty)
                KAJSONUtils.mergeJSONObject(jsonPropertyCommon, properties)
            }
        } catch (e: JSONException) {
            KALog.printStackTrace(e)
        }
        return properties
    }

    fun getCommonPropertiesWithEvent(properties: JSONObject?): JSONObject {
        return try {
            val jsonObject: JSONObject = getCommonProperties()
            // Null caller properties return the computed set unchanged.
            if (properties == null) {
                return jsonObject
            }
            val keys: Iterator<String> = properties.keys()
            // Only _src_page and _page are copied. For example, {"_page":"Cart","price":3} yields
            // the computed set with _page "Cart" and no price key.
            while (keys.hasNext()) {
                val key = keys.next()
                val value = properties[key]
                //这里做特殊处理，只有业务传过来了 _src_page、_page 属性才会去覆盖这两个字段
                if (key == "_src_page" && properties.has(key)) {
                    jsonObject.remove(key)
                    jsonObject.put(key, value)
                } else if (key == "_page" && properties.has(key)) {
                    jsonObject.remove(key)
                    jsonObject.put(key, value)
                }
            }
            jsonObject
        } catch (e: Exception) {
            KALog.printStackTrace(e)
            // Any failure discards the partial work and rebuilds the common set from scratch.
            getCommonProperties()
        }
    }
}
