/*
 * Serializable shipping-time record for a listing and SKU; ids default to 0, strings to null.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class DetailsLogisticsTimeNetBean(
    val listingId: Long = 0,
    val logisticsType: String? = null,
    val shippingTimeDescription: String? = null,
    val skuId: Long = 0
):Serializable
