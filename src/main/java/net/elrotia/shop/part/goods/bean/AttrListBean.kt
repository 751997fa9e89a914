package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * 属性
 */
data class AttrListBean(
    val name: String? = null,
    val values: List<AttrItemBean>? = null
): Serializable
