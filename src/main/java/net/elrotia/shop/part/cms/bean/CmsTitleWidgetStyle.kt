/*
 * Full style of a title widget: alignment, background, font colour, four paddings, and nested
 * styles for the title and its description.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter

import java.io.Serializable

import net.elrotia.shop.part.eventvenue.json.StringToArrayAdapter
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter

data class CmsTitleWidgetStyle(
        val textAlign: String?,
        val backgroundImage: String?,
        @JsonAdapter(StringToArrayAdapter::class)
        val backgroundColor: List<String>?,
        val fontColor: String?,
        @JsonAdapter(StringToIntAdapter::class)
        val paddingTop: Int?,
        @JsonAdapter(StringToIntAdapter::class)
        val paddingLeft: Int?,
        @JsonAdapter(StringToIntAdapter::class)
        val paddingRight: Int?,
        @JsonAdapter(StringToIntAdapter::class)
        val paddingBottom: Int?,
        val title: CmsTitleWidgetTitle?,
        val description: CmsTitleWidgetDescription?
) : Serializable
