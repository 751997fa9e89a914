/*
 * Fetches the default shipping address when invoked and holds no state.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import net.elrotia.shop.http.appApiService

internal class DefaultAddressLoader {
    suspend operator fun invoke() = appApiService.getDefaultShippingAddress()
}
