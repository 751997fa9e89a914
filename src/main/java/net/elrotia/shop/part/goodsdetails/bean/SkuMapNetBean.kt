/*
 * Holds one SKU's prices, ids, spec text, images, inventory and activity data, and can be
 * serialized whole.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * Inventory, activity and the four trailing flags are var, so they can change after construction;
 * the flags have defaults and can be omitted.
 */
data class SkuMapNetBean(
        val listPrice: Int,
        val salePrice: Int,
        val skuId: Long,
        val listingId: Long,
        val key: String?,
        val spec: String?,
        val status: Int,
        var inventory: Inventory?,
        var activity: GoodsDetailsPriceNetBean?,
        val images: List<String>?,

        var isSale: Boolean = true,
        var haveGift: Boolean = true,
        var isGift: Boolean = false,
        var isArrivalReminder: Boolean = false
) : Serializable
