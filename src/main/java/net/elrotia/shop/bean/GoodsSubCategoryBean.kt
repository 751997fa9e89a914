/*
 * A mutable sub-category record with defaults for every field; as a plain class, its instances
 * compare by identity.
 */
package net.elrotia.shop.bean

class GoodsSubCategoryBean(
    var id: Long = 0L,
    var name: String? = null,
    var iconSmall: String? = null,
    var iconLarge: String? = null,

    var latestUpdate: Long = 0L,
    var isSelect: Boolean = false,
    var itemType: Int = 0
)
