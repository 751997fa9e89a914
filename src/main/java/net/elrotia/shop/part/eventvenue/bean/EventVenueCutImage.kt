/*
 * Pairs an image and a checkedName read from the JSON key "checked_name" with CutImageItem
 * entries, and item defaults to null.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventVenueCutImage(
    @SerializedName("checked_name") val checkedName: String?,
    val image: String?,
    val item: List<CutImageItem>? = null
): Serializable
