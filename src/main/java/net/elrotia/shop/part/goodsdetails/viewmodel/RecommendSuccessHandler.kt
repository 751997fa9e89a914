/*
 * Writes recommendation listings to the model list chosen by type, 3 or 4; other types are
 * ignored.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import com.elrotia.data.gxbean.goods.RecommendGoodsBean

internal class RecommendSuccessHandler(
    private val type: Int,
    private val model: GoodsDetailNewViewModel,
) : (RecommendGoodsBean?) -> Unit {
    override fun invoke(bean: RecommendGoodsBean?) {
        // A null bean means no update, and null listings become an empty list.
        bean?.let {
            if (type == 3) model.storeRecommendData.value = it.listings ?: ArrayList()
            if (type == 4) model.commonRecommendData.value = it.listings ?: ArrayList()
        }
    }
}
