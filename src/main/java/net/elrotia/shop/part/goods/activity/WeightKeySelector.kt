/*
 * Key selector returning a category's weight, passed alongside the index selector.
 */
package net.elrotia.shop.part.goods.activity

import net.elrotia.shop.part.category.bean.CategoryNetDataBean

internal val WeightKeySelector: (CategoryNetDataBean) -> Int = { it.weight }
