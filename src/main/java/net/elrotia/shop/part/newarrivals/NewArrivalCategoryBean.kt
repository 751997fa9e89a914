/*
 * Serializable category entry with a mutable weight plus optional bound category ids and keywords.
 */
package net.elrotia.shop.part.newarrivals

import java.io.Serializable

data class NewArrivalCategoryBean(
    val categoryId: Long,
    val name: String?,
    var weight: Int,//权重
    val bindCategoryIds: List<Long>?,
    val bindKeywords: List<String>?
):Serializable
