package net.elrotia.shop.part.cms.bean

import java.io.Serializable

/**
 * 大图
 * */
data class CmsWidgetBanner(val id: Long?,
                           val imageUrl: String?, val configType: String?, val value: String?,
): Serializable
