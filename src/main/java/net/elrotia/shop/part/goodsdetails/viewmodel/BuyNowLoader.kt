/*
 * Sends the caller's parameter map to the buyNow API when invoked.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

internal class BuyNowLoader(private val params: MutableMap<String, String>) {
    suspend operator fun invoke() = appApiService.buyNow(params)
}
