/*
 * Serializable wrapper holding a nullable, mutable list of review items.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class CommentedListBean(
    var reviews : MutableList<CommentedListItemBean>? = null
): Serializable
