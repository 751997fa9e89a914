package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

/**
 * Requests the logistics time for the given parameters.
 */
internal class LogisticsTimeRequest(
    private val params: MutableMap<String, Any>,
) {
    /**
     * Passes params unchanged and returns whatever getLogisticsTime returns; it must run inside a
     * coroutine.
     */
    suspend operator fun invoke() = appApiService.getLogisticsTime(params)
}
