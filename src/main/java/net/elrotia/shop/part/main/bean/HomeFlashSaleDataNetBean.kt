/*
 * Pairs a flash sale session with its SKUs; either one may be null.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeFlashSaleDataNetBean(
    val session: FlashSaleSession?,
    val skus: List<FlashSaleSku>?
) : Serializable
