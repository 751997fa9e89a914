/*
 * Serializable overview pairing a GoodsDetailsPriceNetBean activity with an Inventory, each
 * defaulting to null.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class GoodsDetailsOverviewNetBean constructor(
    val activity: GoodsDetailsPriceNetBean? = null,
    val inventory: Inventory? = null
):Serializable
