/*
 * Groups the image, spec, title, integer price and the listing, SKU, sale-order, ship-detail and
 * store ids of one order line, as an immutable Serializable value.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class MyPendingCommentSku(
        val image: String?,
        val listingId: Long,
        val saleOrderId: Long,
        val shipOrderDetailId: Long,
        val skuId: Long,
        val spec: String?,
        val storeId: Long,
        val salePrice: Long,
        val storeName: String?,
        val title: String?
):Serializable {

}
