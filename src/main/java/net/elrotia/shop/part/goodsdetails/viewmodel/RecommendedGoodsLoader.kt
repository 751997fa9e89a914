package net.elrotia.shop.part.goodsdetails.viewmodel

import com.elrotia.data.http.dataApiService

/** Loads 20 recommended goods; only type 4 is paged by the model's current page. */
internal class RecommendedGoodsLoader(
    private val type: Int,
    private val model: GoodsDetailNewViewModel,
    private val skuId: Long?,
    private val categoryIds: LongArray,
) {
    /**
     * Type 4 skips (mCurrentPage - 1) * 20 items, so page 3 skips 40; every other type starts at
     * 0.
     */
    suspend operator fun invoke() = dataApiService.getRecommendedGoodsList(
        type,
        mapOf(
            "skip" to ((if (type == 4) (model.mCurrentPage - 1) * 20 else 0).toString()),
            "limit" to "20",
        ),
        skuId,
        *categoryIds,
    )
}
