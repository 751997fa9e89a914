/*
 * Serializable wrapper around one optional CategoryNetBean, which is null by default.
 */
package net.elrotia.shop.part.category.bean

import java.io.Serializable

data class CacheCategoryNetBean(
    val data: CategoryNetBean? = null
) : Serializable
