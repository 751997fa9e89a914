/*
 * Carries a small banner's id, image URL, config type, value and link target.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class SmallBannerWidget (
    val id: Long?,
    val imageUrl: String?,
    val configType: String?,
    val value: String?,
    // 描述的跳转目标对象
    val link: CmsBannerWidgetLink?
): Serializable
