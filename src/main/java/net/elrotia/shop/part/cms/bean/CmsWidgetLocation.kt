/*
 * Wraps a widget's mobile placement, read from the JSON key "Mobile".
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CmsWidgetLocation(
    @SerializedName("Mobile") val mobile: CmsWidgetMobile?
) : Serializable
