/*
 * Form-encodes a WalletParamsBean: Gson serialises it, then JSONObject re-reads the JSON to walk
 * its top-level keys.
 */
package net.elrotia.shop.utils

import com.google.gson.Gson
import com.elrotia.data.module.pay.WalletParamsBean
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

object WalletUtils {

    fun getPostString(postData: WalletParamsBean?): String {
        try {
            if (postData != null) {
                val data = Gson().toJson(postData)
                val json = JSONObject(data)
                val keys: Iterator<*> = json.keys()
                val sb = StringBuilder()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    // Only values are URL-encoded as UTF-8; keys go in raw, so a value "x y"
                    // becomes "x+y".
                    sb.append("&$key=" + URLEncoder.encode(json[key].toString(), "UTF-8"))
                }
                return sb.toString().replaceFirst("&".toRegex(), "")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Null input or a JSON parse failure yields an empty string.
        return ""
    }


}
