/*
 * Gson reads the JSON key "data" into dataX, location arrives as a list of strings, and every
 * field is nullable.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CutImageItem(
    @SerializedName("data") val dataX: String?,
    val location: List<String>?,
    val radius: String?,
    val type: String?
): Serializable
