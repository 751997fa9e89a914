/*
 * Wraps a nullable, mutable list of StoreCategoryListBean entries in one Serializable object.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class StoreCategoryBean(
        var categories: MutableList<StoreCategoryListBean>? = null
) : Serializable
