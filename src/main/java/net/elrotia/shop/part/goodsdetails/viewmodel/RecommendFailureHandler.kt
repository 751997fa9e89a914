/*
 * On a failed recommendation request, sets the type 3 or type 4 list to an empty ArrayList; other
 * types change nothing.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import com.elrotia.base.mvvm.network.AppException

import java.util.ArrayList

internal class RecommendFailureHandler(
    private val type: Int,
    private val model: GoodsDetailNewViewModel,
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (type == 3) model.storeRecommendData.value = ArrayList()
        if (type == 4) model.commonRecommendData.value = ArrayList()
    }
}
