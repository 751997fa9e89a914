/*
 * Describes the venue's navigation section, whose navigation items sit in a nullable list.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventVenueNavigation(
    @SerializedName("allow_newuser")
    val allowNewUser: String?,
    val background: String?,
    @SerializedName("checked_name")
    val checkedName: String?,
    @SerializedName("font_color")
    val fontColor: String?,
    val item: List<NavigationItem>?,
    val type: String?
) : Serializable
