/*
 * Describes one SKU with its listing, category and store for display; unlike the order-line bean,
 * price is nullable text.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class ProductInfo(

        val categoryId: Int,

        val image: String?,

        val listingId: Long,

        val price: String?,

        val skuId: Long,

        val spec: String?,

        val storeName: String?,

        val storeId: Long,

        val title: String?

): Serializable
