package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * 属性值选项
 */
data class AttrItemBean(
    val value: String? = null,
    var isSelected: Boolean = false
):Serializable
