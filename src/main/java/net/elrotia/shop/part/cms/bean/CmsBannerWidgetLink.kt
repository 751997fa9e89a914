/*
 * Pairs a link type with its value; CmsImageHotArea reuses it.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsBannerWidgetLink(
    val linkType: String?,
    val linkValue: String?,
): Serializable
