package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

/** Loads the goods detail info for the given request parameters. */
internal class GoodsDetailsLoader(private val paramsRequest: MutableMap<String, String>) {
    /**
     * Parameters go to the request as given; this class adds none of its own.
     */
    suspend operator fun invoke() = appApiService.getGoodsDetailsInfo(paramsRequest)
}
