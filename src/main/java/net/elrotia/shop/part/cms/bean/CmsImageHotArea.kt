/*
 * Gives an image area an id, a shape, a position and a link, all nullable.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsImageHotArea(
    val id: String?,// 1726093866867,
    val shape: String?,// rect,
    val position: CmsImageHotAreaPosition?,
    val link:CmsBannerWidgetLink?,
): Serializable
