/*
 * Text styling for a title widget's heading: colour plus font size, weight and line height, the
 * three numbers read through StringToIntAdapter.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter

import java.io.Serializable

import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter

data class CmsTitleWidgetTitle(
        val color: String?,
        @JsonAdapter(StringToIntAdapter::class)
        val fontSize: Int?,
        @JsonAdapter(StringToIntAdapter::class)
        val fontWeight: Int?,
        @JsonAdapter(StringToIntAdapter::class)
        val lineHeight: Int?
) : Serializable
