package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 *desc:商城商品推荐及活动相关信息
 */
data class ShoppingGoodsReferBean(
    var skuId: Long,//商品sku_id
    var count: Int,//Purchase quantity
    var activityId: Long,//activity_id
    var activityType: Int,//activity_type
    var authorCode: String?,//author_code
    var referCode: String?,
    var referSource: String?,//来源
    var referSourceId: Long,//来源ID
    var listingId: Long//listing_id
) : Serializable
