/*
 * Describes one goods entry with prices, image, title, ratings and tag lists; every property has a
 * default.
 */
package net.elrotia.shop.bean

import java.io.Serializable

/**
 * Both prices are Ints defaulting to zero; the tag lists stay null unless set.
 */
data class VoucherGoodsListBean(var id : Long=0,
                                var minListPrice : Int=0,//非同款 商品的价格
                                var minPrice : Int=0,//同款促销的价格
                                var image : String?=null,
                                var title : String?=null,
                                var starRating : Float=0f,
                                var reviews : Int=0,
                                var reviewStar : Float=0f,
                                var voucherTag : List<String>?=null,
                                var promotionTag : List<String>?=null) : Serializable {
}
