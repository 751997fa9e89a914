/*
 * Key selector returning a category's index, passed to the index-weight comparator.
 */
package net.elrotia.shop.part.goods.activity

import net.elrotia.shop.part.category.bean.CategoryNetDataBean

internal val IndexKeySelector: (CategoryNetDataBean) -> Int = { it.index }
