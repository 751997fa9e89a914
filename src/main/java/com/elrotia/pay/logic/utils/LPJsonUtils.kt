/*
 * Turns JSON text into Kotlin objects with Gson and reads values nested in org.json objects. The
 * reified helpers build a TypeToken, so generic targets keep their type arguments. getList decodes
 * each array element on its own, and getJsonStrByKey walks a path of keys one object at a time.
 */
package com.elrotia.pay.logic.utils

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

object LPJsonUtils {
    /**
     * 获得具体类型
     */
    inline fun <reified T> genericType(): Type {
        return object : TypeToken<T>() {

        }.type
    }

    inline fun <reified T> getBean(json: String): T {
        val gson = Gson()
        return gson.fromJson(json, genericType<T>())
    }

    inline fun <reified T> getList(json: String): MutableList<T> {
        val list = arrayListOf<T>()
        val parser = JsonParser()
        val jsonArray = parser.parse(json).asJsonArray
        for (element in jsonArray) {
            val str = element.toString()
            val gson = Gson()
            // Each element is written back to text and decoded alone; the !! throws if an element
            // decodes to null, such as a JSON null.
            list.add(gson.fromJson<T>(str, genericType<T>())!!)
        }
        return list
    }

    /***
     * 多层Json 参数统一获取
     * **/
    @Throws(JSONException::class)
    fun getJsonStrByKey(jsonObj: JSONObject, keyArray: Array<String>): String {
        // Stays empty if any key on the path is absent or the key array is empty; keys ["a","b"]
        // on {"a":{"b":"x"}} give "x".
        var value = ""
        val len = keyArray.size
        var currentObj = jsonObj
        for (i in keyArray.indices) {
            val k = keyArray[i]
            if (i == len - 1) {
                if (currentObj.has(k)) {
                    value = currentObj.getString(k)
                    break
                } else {
                    break
                }
            } else {
                if (!currentObj.has(k)) {
                    break
                }
                currentObj = currentObj.optJSONObject(k)
            }

        }
        return value
    }
}
