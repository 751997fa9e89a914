/*
 * Collects per-session device and context properties into a JSON object and combines them with a
 * property fetcher's properties. getSessionProperties reads the zone offset, carrier, IP and
 * network type from utility helpers, and stored coordinates from the context manager's store. It
 * also reads the push token and GAID from the data API, and traffic-source data from the external
 * property processor. properties() makes sure the fetcher holds an object before handing both to
 * KAJSONUtils.mergeJSONObject. A JSONException stops filling part-way, but the partly filled
 * object is still returned.
 */
package com.elrotia.analytics.property.impl

import android.text.TextUtils
import com.elrotia.analytics.KAContextManager
import com.elrotia.analytics.KALog
import com.elrotia.analytics.property.KAPropertyPlugin
import com.elrotia.analytics.property.beans.KAPropertiesFetcher
import com.elrotia.analytics.store.KAStoreManager
import com.elrotia.analytics.util.KADataUtils
import com.elrotia.analytics.util.KADeviceUtils
import com.elrotia.analytics.util.KAJSONUtils
import com.elrotia.analytics.util.KANetworkUtils
import com.elrotia.analytics.util.KATimeUtils
import org.json.JSONException
import org.json.JSONObject

class KASessionPropertyPlugin(@JvmField val contextManager: KAContextManager)  : KAPropertyPlugin()  {

    fun getSessionProperties(): JSONObject{
        val json by lazy { JSONObject() }
        try {
            json.put("timezone_offset", KATimeUtils.getZoneOffset())
            val operator = KADataUtils.getOperator( contextManager.context)
            // The carrier key is left out entirely when the operator is null or empty.
            if (!TextUtils.isEmpty(operator)) {
                json.put("carrier", operator)
            }
            json.put("ip", KADeviceUtils.getIpAddress(contextManager.context))
            val networkType =
                KANetworkUtils.networkType( contextManager.context)
            // A null network type makes org.json drop the key rather than store null.
            json.put("network_type", networkType?.lowercase())
            // The raw, not lowercased, value is compared, so "WIFI" yields network_type "wifi" and
            // is_wifi true.
            json.put("is_wifi", "WIFI" == networkType)

            val latitude: String? =
                contextManager.storeManager.getString(KAStoreManager.LATITUDE_KEY)
            val longitude: String? =
                contextManager.storeManager.getString(KAStoreManager.LONGITUDE_KEY)
            // Both coordinates must be non-empty, otherwise neither is written.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                json.put("latitude", latitude)
                json.put("longitude", longitude)
            }

            // Google push Token
            val pushToken: String? = contextManager.kAnalyticsDataAPI.googlePushToken
            if (!TextUtils.isEmpty(pushToken)) {
                json.put("google_push_token", pushToken)
            }

            // Gaid
            val gaid: String? = contextManager.kAnalyticsDataAPI.getGAid()
            if (!TextUtils.isEmpty(gaid)) {
                json.put("gaid", gaid)
            }

            // This call is declared to throw JSONException, which the catch below absorbs, leaving
            // the traffic-source fields out.
            val externalData: JSONObject = contextManager.externalPropertyProcessor.getExternalData()
            KAJSONUtils.mergeJSONObject(externalData, json)

        } catch (e: JSONException) {
            KALog.printStackTrace(e)
        }
        return json
    }

    override fun properties(fetcher: KAPropertiesFetcher) {
        // This ensures the object exists, so the non-null assertion below cannot fail.
        if (fetcher.getProperties() == null) {
            fetcher.setProperties(JSONObject())
        }
        KAJSONUtils.mergeJSONObject(getSessionProperties(), fetcher.getProperties()!!)

    }
}
