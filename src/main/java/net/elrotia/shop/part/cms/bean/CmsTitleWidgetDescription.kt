/*
 * Text styling for a title widget's description line, parsed by Gson; each field is nullable and
 * stays null when absent from the JSON.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter

import java.io.Serializable

import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter

data class CmsTitleWidgetDescription(
        val color: String?,
        @JsonAdapter(StringToIntAdapter::class)
        val fontSize: Int?,
        @JsonAdapter(StringToIntAdapter::class)
        val lineHeight: Int?
) : Serializable
