/*
 * Gson maps the JSON key "Mobile" to mobile, and tabsBackgroundColor is parsed by
 * StringToArrayAdapter instead of the default list handling.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import net.elrotia.shop.part.eventvenue.json.StringToArrayAdapter
import java.io.Serializable

/**
 * Every field is nullable, so callers must handle absent sections.
 */
data class CmsData(
    @SerializedName("Mobile")
    val mobile: CmsMobile?,
    val materials: List<CmsMaterial>?,
    val tabs: List<CmsTab>?,
    val currentTabKey: String?,
    @JsonAdapter(StringToArrayAdapter::class)
    val tabsBackgroundColor: List<String>?,
): Serializable
