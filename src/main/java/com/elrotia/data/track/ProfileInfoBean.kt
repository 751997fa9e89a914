/*
 * Keeps a user's profile fields and converts them to and from a JSONObject whose keys start with
 * an underscore, such as _phone. Reading fills only the fields whose key is present, and writing
 * leaves out fields that are null or empty.
 */
package com.elrotia.data.track

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class ProfileInfoBean : Serializable {
    var phone: String? = null // 用户电话
    var email: String? = null // 用户email
    var name: String? = null //用户姓名
    var gender: String? = null //用户性别
    var birthday: String? = null // 用户生日
    var googlePushId: String? = null



    /**
     * Each present value, whatever its JSON type, becomes a string through toString. A field whose
     * key is absent keeps its current value, so this call merges into the existing bean.
     */
    @Throws(JSONException::class)
    fun toBeanFromJSONObject(jsonObject: JSONObject) {
        if (jsonObject.has("_phone"))
            phone =jsonObject.get("_phone").toString()

        if (jsonObject.has("_email"))
            email = jsonObject.get("_email").toString()


        if (jsonObject.has("_name"))
            name = jsonObject.get("_name").toString()

        if (jsonObject.has("_gender"))
            gender = jsonObject.get("_gender").toString()

        if (jsonObject.has("_birthday"))
            birthday = jsonObject.get("_birthday").toString()

        if (jsonObject.has("_google_push_id"))
            googlePushId = jsonObject.get("_google_push_id").toString()

        if (jsonObject.has("_phone"))
            phone = jsonObject.get("_phone").toString()

    }

    /**
     * Builds a new object on each call and puts only non-empty fields into it, so reading the
     * result back into a fresh bean leaves the skipped fields null.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        val jsonObjectMap = JSONObject()
        if (!phone.isNullOrEmpty())
            jsonObjectMap.put("_phone",phone)

        if (!email.isNullOrEmpty())
            jsonObjectMap.put("_email",email)


        if (!name.isNullOrEmpty())
            jsonObjectMap.put("_name",name)

        if (!gender.isNullOrEmpty())
            jsonObjectMap.put("_gender",gender)

        if (!birthday.isNullOrEmpty())
            jsonObjectMap.put("_birthday",birthday)

        if (!googlePushId.isNullOrEmpty())
            jsonObjectMap.put("_google_push_id",googlePushId)

        return jsonObjectMap
    }


}
