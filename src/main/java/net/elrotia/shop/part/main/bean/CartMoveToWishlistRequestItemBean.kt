package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * 移动到收藏
 * @property itemId Long 商品的ID
 * @property listingId Long listing ID
 * @property sourceModule String? 模块标识
 * @property sourceType String? 源类型
 * @property sourceValue String? 源值
 */
data class CartMoveToWishlistRequestItemBean(
    var itemId:Long,
    var listingId:Long,
    var sourceModule:String?,
    var sourceType:String?,
    var sourceValue:String?
):Serializable
