/*
 * Fetches SKU info for skuId with the model's activityType, read at each call.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

internal class SkuInfoLoader(private val skuId: Long, private val model: GoodsDetailNewViewModel) {
    suspend operator fun invoke() = appApiService.getSkuInfo(skuId, model.activityType)
}
