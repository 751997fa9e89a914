/*
 * Serializable holder for an optional list of CategoryNetDataBean entries, which is null by
 * default.
 */
package net.elrotia.shop.part.category.bean

import java.io.Serializable

data class CategoryNetBean(
    val subs: List<CategoryNetDataBean>? = null
) : Serializable
