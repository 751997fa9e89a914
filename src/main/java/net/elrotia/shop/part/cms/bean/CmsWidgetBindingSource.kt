package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 绑定数据源
 * */
data class CmsWidgetBindingSource(val mainUrl: String?, val type: String?, val value: String?, @SerializedName("Mobile") val mobile: List<BindingSourceMobile>?): Serializable
