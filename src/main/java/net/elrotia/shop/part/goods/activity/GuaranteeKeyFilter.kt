/*
 * Predicate that matches a search filter entry whose key equals the guarantee service's parameter
 * name, behaving the same as GuaranteeFilter.
 */
package net.elrotia.shop.part.goods.activity

import net.elrotia.shop.part.goods.bean.GoodsSearchFilterKeyValueRequest
import net.elrotia.shop.part.goods.bean.ServiceBean

internal class GuaranteeKeyFilter(private val guarantee: ServiceBean) : (GoodsSearchFilterKeyValueRequest) -> Boolean {
    override fun invoke(it: GoodsSearchFilterKeyValueRequest): Boolean = it.key == guarantee.paramName
}
