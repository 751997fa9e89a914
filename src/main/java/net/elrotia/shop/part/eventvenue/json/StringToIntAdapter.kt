/*
 * Gson adapter reading an Int from a JSON number or a numeric string, giving null for anything
 * else.
 */
package net.elrotia.shop.part.eventvenue.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringToIntAdapter : TypeAdapter<Int>() {

    override fun read(`in`: JsonReader): Int? {
        return when (`in`.peek()) {
            // nextInt throws for non-integral numbers such as 1.5.
            JsonToken.NUMBER -> `in`.nextInt()
            JsonToken.STRING -> {
                val str = `in`.nextString()
                // "12" gives 12, while "12a" and "" give null.
                if (str.isNotEmpty()) str.toIntOrNull() else null
            }

            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }

            else -> {
                `in`.skipValue()
                null
            }
        }
    }

    override fun write(out: JsonWriter?, value: Int?) {
        // A null value is written as JSON null.
        out?.value(value)
    }

}
