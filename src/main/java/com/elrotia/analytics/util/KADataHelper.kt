package com.elrotia.analytics.util

import com.elrotia.analytics.KALog
import com.elrotia.analytics.exception.InvalidDataException
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection

object KADataHelper {

    /**
     * Event properties may hold strings, numbers, booleans, JSON null, nested objects and arrays
     * of these; anything else (e.g. an object put as itself) is refused.
     */
    @Throws(InvalidDataException::class)
    fun assertPropertyTypes(properties: JSONObject?) {
        if (properties == null) return
        val keys = properties.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (key.isEmpty()) throw InvalidDataException("The property key is empty.")
            assertValue(key, properties.opt(key))
        }
    }

    private fun assertValue(key: String, value: Any?) {
        when (value) {
            null, JSONObject.NULL, is String, is Number, is Boolean -> Unit
            is JSONObject -> assertPropertyTypes(value)
            is JSONArray -> for (i in 0 until value.length()) assertValue(key, value.opt(i))
            else -> throw InvalidDataException(
                "The property value of '$key' must be a String, Number, Boolean, JSONObject or JSONArray, not ${value.javaClass.name}."
            )
        }
    }

    /** Reads the whole stream; an absent stream gives an empty array. */
    @Throws(IOException::class)
    fun slurp(inputStream: InputStream?): ByteArray {
        if (inputStream == null) return ByteArray(0)
        val buffer = ByteArrayOutputStream()
        inputStream.copyTo(buffer, 8192)
        return buffer.toByteArray()
    }

    /** Closes what a request opened, ignoring what is absent or fails to close. */
    fun closeStream(bout: BufferedOutputStream?, out: OutputStream?, input: InputStream?, connection: HttpURLConnection?) {
        listOf(bout, out, input).forEach {
            try {
                it?.close()
            } catch (e: Exception) {
                KALog.printStackTrace(e)
            }
        }
        try {
            connection?.disconnect()
        } catch (e: Exception) {
            KALog.printStackTrace(e)
        }
    }
}
