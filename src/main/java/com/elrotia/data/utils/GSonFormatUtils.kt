/*
 * Turns JSON into readable text: formatJson serializes any object with Gson pretty printing, and
 * strToJsonStr unwraps JSON that was escaped and quoted as a string.
 */
package com.elrotia.data.utils

import com.google.gson.GsonBuilder

/**
 * json格式化工具类
 */
object GSonFormatUtils {
    fun formatJson(json: Any): String {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setPrettyPrinting()
        val gson = gsonBuilder.create()
        return gson.toJson(json)
    }

    /**
     * 格式化json字符串
     */
    fun strToJsonStr(jsonStr: String): String {
        // Every backslash goes, including ones inside values, so the quoted text "{\"a\":1}"
        // becomes {"a":1}.
        var str = jsonStr.replace("\\", "")
        if (str.startsWith("\"")){
            str = str.substring(1,str.length)
        }
        if (str.endsWith("\"")){
            str = str.substring(0,str.length-1)
        }
        return str
    }
}
