package net.elrotia.shop.bean

import java.io.Serializable

/**
 * Equality and hash include the mutable isCheck and weight, so changing either changes equals and
 * hashCode while held in sets.
 */
data class Category(
    val iconUrl: String,
    val id: Int,
    val name: String,
    var isCheck: Boolean,
    var weight: Int
) : Serializable {
    /** The older category lists' fields: front category id and name, picture, link, bound search and children. */
    @JvmField var gc_id: String? = null
    @JvmField var gc_name: String? = null
    @JvmField var big_pic: String? = null
    @JvmField var url: String? = null
    @JvmField var bind_cid: String? = null
    @JvmField var bind_keywords: String? = null
    @JvmField var child: List<Category>? = null
    @JvmField var isSelect: Boolean = false
}
