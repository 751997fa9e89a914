package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * 商品Category-子菜单
 */
data class SubCategory(val id: Int = 0, val name: String? = null) : Serializable
