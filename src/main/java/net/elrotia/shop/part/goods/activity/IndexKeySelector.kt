package net.elrotia.shop.part.goods.activity

import net.elrotia.shop.part.category.bean.CategoryNetDataBean

/**
 * A null index is handed to the sort comparator unchanged.
 */
internal val IndexKeySelector: (CategoryNetDataBean) -> Int? = { it.index }
