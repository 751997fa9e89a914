/*
 * Gson maps the snake_case keys allow_newuser, checked_name and show_time onto camelCase
 * properties, and item holds a nullable list of AdvListItem entries.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventVenueAdvList(
    @SerializedName("allow_newuser") val allowNewUser: String?,
    @SerializedName("checked_name") val checkedName: String?,
    val item: List<AdvListItem>?,
    @SerializedName("show_time") val showTime: Int
): Serializable
