/*
 * Persists the last external traffic source (type, channel, value) as a JSON string under one
 * store key, with its save time in milliseconds under another. getExternalData returns the stored
 * object while it is at most seven days old by KATimeUtils.betweenDays. Otherwise it clears both
 * keys and returns a default holding only the "organic" source type. saveData is the writer those
 * two keys depend on.
 */
package com.elrotia.analytics.property.processor

import com.elrotia.analytics.KALog
import com.elrotia.analytics.store.KAStoreManager
import com.elrotia.analytics.util.KATimeUtils
import org.json.JSONException
import org.json.JSONObject

class ExternalPropertyProcessor(@JvmField val storeManager: KAStoreManager) {
    companion object {
        const val EXTERNAL_VALID_TIME_DAYS = 7
        const val EXTERNAL_DEFAULT_SOURCE_TYPE = "organic"
        const val EXTERNAL_DEFAULT_SOURCE_CHANNEL = "APP"
    }

    @Throws(JSONException::class)
    fun getExternalData(): JSONObject{
        var json = JSONObject()
        val strData = storeManager.getString(KAStoreManager.EXTERNAL_PROPERTY_DATA_KEY);
        // A missing save time comes back as 0, because KAStoreManager turns the null default into
        // 0L.
        val saveTime = storeManager.getLong(KAStoreManager.EXTERNAL_PROPERTY_SAVE_TIME_KEY, null);
        if(!strData.isNullOrEmpty()){
            try {
                json = JSONObject(strData)
                val betweenDays: Int = KATimeUtils.betweenDays(saveTime)
                // Seven days still counts as valid; for example, a betweenDays of 7 returns the
                // data and 8 clears it.
                if (betweenDays <= EXTERNAL_VALID_TIME_DAYS) {
                    return json
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // This is reached when the data is empty, unparsable or stale, and both keys are removed
        // together so they stay paired.
        storeManager.remove(KAStoreManager.EXTERNAL_PROPERTY_DATA_KEY)
        storeManager.remove(KAStoreManager.EXTERNAL_PROPERTY_SAVE_TIME_KEY)
        val defaultJson = JSONObject()
        defaultJson.put("ext_tr_last_src_type", EXTERNAL_DEFAULT_SOURCE_TYPE)
        return defaultJson
    }

    fun saveData(externalLastTrafficSourceType: String?, externalLastTrafficSourceChannel: String?, externalLastTrafficValue: String?){
        // When all three inputs are null or empty, nothing is written and any earlier data is
        // kept.
        if(externalLastTrafficSourceType.isNullOrEmpty() && externalLastTrafficSourceChannel.isNullOrEmpty() && externalLastTrafficValue.isNullOrEmpty()){
            return
        }
        try {
            val json = JSONObject()
            // For example, (null, "ads", null) is stored as type "organic", channel "ads" and
            // value "".
            json.put("ext_tr_last_src_type", if(externalLastTrafficSourceType.isNullOrEmpty()) EXTERNAL_DEFAULT_SOURCE_TYPE else externalLastTrafficSourceType)
            json.put("ext_tr_last_src_channel", if(externalLastTrafficSourceChannel.isNullOrEmpty()) EXTERNAL_DEFAULT_SOURCE_CHANNEL else externalLastTrafficSourceChannel)
            json.put("ext_tr_last_src_value", externalLastTrafficValue ?: "")
            storeManager.setString(KAStoreManager.EXTERNAL_PROPERTY_DATA_KEY, json.toString())
            // The save time is written after the data, and this timestamp is what getExternalData
            // ages against.
            storeManager.setLong(KAStoreManager.EXTERNAL_PROPERTY_SAVE_TIME_KEY, System.currentTimeMillis())
        } catch (e: JSONException) {
            KALog.printStackTrace(e)
        }
    }
}
