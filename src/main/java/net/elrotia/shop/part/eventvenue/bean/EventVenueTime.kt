/*
 * Holds one event-venue time slot as Gson parses it, and is Serializable so it can be stored with
 * Java serialization.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName maps the snake_case JSON keys onto these camelCase properties; names without the
 * annotation must match the JSON key exactly.
 */
data class EventVenueTime(
    @SerializedName("allow_newuser")
    val allowNewUser: String?,
    val background: String?,
    @SerializedName("checked_name")
    val checkedName: String?,
    @SerializedName("date_timestamp")
    val dateTimestamp: Long,
    @SerializedName("font_color")
    val fontColor: String?,
    @SerializedName("left_time")
    val leftTime: Long,
    val time: String?,
    val title: String?
): Serializable
