/*
 * Gson adapter letting a string-list field accept either a JSON array or one bare string; other
 * shapes read as null, and writing always emits an array.
 */
package net.elrotia.shop.part.eventvenue.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringToArrayAdapter : TypeAdapter<List<String>>() {

    override fun read(`in`: JsonReader): List<String>? {
        return when (`in`.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val result = mutableListOf<String>()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    // nextString turns numeric elements into their text, while objects, booleans
                    // or nested arrays make the reader throw.
                    result.add(`in`.nextString())
                }
                `in`.endArray()
                result
            }

            JsonToken.STRING -> {
                val str = `in`.nextString()
                // "tag" reads as ["tag"], but "" reads as null, not as an empty list.
                if (str.isNotEmpty()) listOf(str) else null
            }

            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }

            else -> {
                // Skipping the whole unexpected value keeps the reader positioned at the next
                // token.
                `in`.skipValue()
                null
            }
        }
    }

    override fun write(out: JsonWriter?, value: List<String>?) {
        if (value == null) {
            out?.nullValue()
        } else {
            out?.beginArray()
            value.forEach { out?.value(it) }
            out?.endArray()
        }
    }

}
