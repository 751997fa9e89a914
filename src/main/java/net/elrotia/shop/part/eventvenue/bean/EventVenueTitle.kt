/*
 * Gson-parsed, serializable description of one event-venue title block: its text, colours,
 * position and type.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key data is read into dataX.
 */
data class EventVenueTitle(
    val background: String?,
    @SerializedName("data")
    val dataX: String?,
    val description: String?,
    @SerializedName("font_color")
    val fontColor: String?,
    val position: String?,
    val title: String?,
    val type: String?
):Serializable
