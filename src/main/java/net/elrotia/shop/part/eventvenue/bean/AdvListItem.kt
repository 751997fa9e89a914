/*
 * Gson maps the JSON key "data" onto dataX, and all three string fields are nullable.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdvListItem(
    @SerializedName("data") val dataX: String?,
    val image: String?,
    val type: String?
): Serializable
