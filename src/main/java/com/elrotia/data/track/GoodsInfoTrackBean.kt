/*
 * Serializable, mutable record of product and store details for tracking. Every field has a
 * default: null for text, and 0 for price and list position.
 */
package com.elrotia.data.track

import java.io.Serializable

data class GoodsInfoTrackBean(

    //商品ID
    var listing_id: String? = null,
    var sku_id: String? = null,

    //店铺ID
    var store_id: String? = null,
    //店铺名称
    var storeName: String? = null,
    //商品售价
    var productPrice: Int = 0,
    //商品品类ID
    var categoryId: String? = null,
    //商品在列表中的位置
    var position: Int = 0,
    //产品标题
    var product_title: String? = null,
    //产品库存类型
    var product_inventory_type: String? = null,
) : Serializable {

}
