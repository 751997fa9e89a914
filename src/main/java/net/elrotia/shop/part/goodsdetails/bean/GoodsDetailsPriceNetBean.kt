/*
 * Carries one SKU's price state: status, activity type, activity price and id, optional time
 * strings, and optional nested discount-sale and flash-sale data.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * As Serializable, any non-null nested bean must also serialize; price, activity id, times and
 * discount sale remain mutable.
 */
data class GoodsDetailsPriceNetBean(val skuId:Long,
                              val status:Int,
                              val activityType:Int,
                              var activityPrice:Long,
                              var activityId:Long,
                              var startTime:String?=null,
                              var endTime:String?=null,
                              var queryTime:String?=null,
                              var bigDiscountSale:PromotionsDiscountSalesBean?=null,
                              val flashSale:GoodsDetailsFlashSaleNetBean?=null,):Serializable
