/*
 * Holds the display style of a CMS navigation item as Gson reads it; colours and border style stay
 * strings, while margin, padding, radius and border width go through StringToIntAdapter to become
 * Int.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter
import java.io.Serializable

/**
 * Every property is nullable with no default, so a key missing from the JSON leaves null, and each
 * activate-prefixed field has a plain counterpart.
 */
data class CmsNavItemStyle(
    val showBorder: Boolean?,
    val color: String?,
    val activateColor: String?,
    val backgroundColor: String?,
    val activateBackgroundColor: String?,
    @JsonAdapter(StringToIntAdapter::class)
    val marginTop: Int?,
    @JsonAdapter(StringToIntAdapter::class)
    val marginLeft: Int?,
    @JsonAdapter(StringToIntAdapter::class)
    val paddingTop: Int?,
    @JsonAdapter(StringToIntAdapter::class)
    val paddingLeft: Int?,
    @JsonAdapter(StringToIntAdapter::class)
    val borderRadius: Int?,
    val borderColor: String?,
    val activateBorderColor: String?,
    @JsonAdapter(StringToIntAdapter::class)
    val borderWidth: Int?,
    val borderStyle: String?
) : Serializable
