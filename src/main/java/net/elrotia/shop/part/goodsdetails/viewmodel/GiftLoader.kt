/*
 * Fetches gifts for skuId, using the model's activityType as read at each call.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

internal class GiftLoader(private val skuId: Long, private val model: GoodsDetailNewViewModel) {
    suspend operator fun invoke() = appApiService.getGiftBySkuId(skuId, model.activityType)
}
