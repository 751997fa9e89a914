/*
 * Holds one category node from the network as a serializable tree: each node carries its own
 * fields plus an optional list of child nodes of the same type, tied upward by parentId.
 */
package net.elrotia.shop.part.category.bean

import java.io.Serializable

data class CategoryNetDataBean(
        val bindUrl: String? = null,
        val depth: Int = 0, val index: Int = 0, val iconUrl: String? = null,
        var id: Int = 0, var weight: Int = 0, val isLeaf: Boolean = false, var name: String? = null, var bindKeywords: List<String>? = null, val updateTime: Long = 0,
        var isCheck: Boolean = false, var parentId: Int = 0, var children: List<CategoryNetDataBean>? = null,
        var bindCategoryIds: List<Long>? = null
) : Serializable
