/*
 * Holds three optional strings for the venue's stick section, each null when its key is missing.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventVenueStick(
    val background: String?,
    @SerializedName("checked_name")
    val checkedName: String?,
    @SerializedName("font_color_more")
    val fontColorMore: String?
) : Serializable
