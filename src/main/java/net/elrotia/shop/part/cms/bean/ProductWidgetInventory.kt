/*
 * Holds three nullable availability values, each taken from a snake_case JSON key and passed
 * through StringToIntAdapter.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter
import java.io.Serializable

data class ProductWidgetInventory(@JsonAdapter(StringToIntAdapter::class) @SerializedName("gs_available") val gsAvailable: Int?,
                                  @JsonAdapter(StringToIntAdapter::class) @SerializedName("ds_available") val dsAvailable: Int?,
                                  @JsonAdapter(StringToIntAdapter::class) @SerializedName("fbk_available") val fbkAvailable: Int?) : Serializable
