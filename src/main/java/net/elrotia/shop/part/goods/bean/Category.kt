package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * 类目
 */
data class Category(
        val id : Int = 0,
        val name : String? = null,
        val subCategories : List<SubCategory>? = null
):Serializable
