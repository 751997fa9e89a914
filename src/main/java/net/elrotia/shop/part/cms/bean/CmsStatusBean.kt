/*
 * Holds a CMS page's config URL, template code, name and path.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the page_config_url and tpl_code keys are renamed, and every field defaults to null.
 */
data class CmsStatusBean(
    @SerializedName("page_config_url") val configUrlBean: CmsConfigUrlBean? = null,
    @SerializedName("tpl_code") val tplCode: String?=null,
    val name:String? = null,
    val path:String? = null
) : Serializable
