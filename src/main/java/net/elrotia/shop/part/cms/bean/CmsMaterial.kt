/*
 * Serializable record with only nullable fields, filled from JSON by Gson.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a JSON key that is absent leaves null.
 */
data class CmsMaterial(
        val code: String?,
        val index: Int?,
        @SerializedName("material_id") val materialId: String?,
        @SerializedName("page_key") val pageKey: String?,
        val platform: String?,
        val url: String?,
        val version: String?
) : Serializable
