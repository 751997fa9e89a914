/*
 * Holds one CMS template as parsed by Gson: its page data, name, path, code, version and the
 * platforms it is released on.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CmsTemplateBean(
        @SerializedName("data") val cmsData: CmsData?,
        val name: String?,
        val path: String?,
        @SerializedName("release_platform") val releasePlatform: List<String?>?,
        val templateCode: String?,
        val templateName: String?,
        val version: String?) : Serializable {
    /**
     * Lists all seven properties in declaration order.
     */
    override fun toString(): String {
        return "CmsTemplateBean(cmsData=$cmsData, name=$name, path=$path, releasePlatform=$releasePlatform, templateCode=$templateCode, templateName=$templateName, version=$version)"
    }
}
