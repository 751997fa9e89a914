package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// CMS 模块数据 Bean
data class BaseCmsWidgetBean(
    val code: String?,
    @SerializedName("data")
    val widgetData: CmsWidgetData?,
    val hasProduct: Boolean?,
    val id: String?,
    val index: Int?,
    val pageKey: String?,
    val parentId: String?,
    val version: String?,
) : Serializable
