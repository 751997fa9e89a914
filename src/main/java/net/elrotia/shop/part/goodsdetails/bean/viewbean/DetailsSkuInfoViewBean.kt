/*
 * Holds one goods SKU's details as a mutable, Java-serializable value: ids, prices, stock,
 * activity and flash-sale fields, time strings and an optional discount bean.
 */
package net.elrotia.shop.part.goodsdetails.bean.viewbean

import java.io.Serializable

import net.elrotia.shop.part.goodsdetails.bean.PromotionsDiscountSalesBean

/**
 * All properties have defaults, so a no-argument constructor exists; only isSale defaults to true,
 * and data-class equality covers every field.
 */
data class DetailsSkuInfoViewBean(
    var listingId: Long = 0L,
    var houseId: Long = 0L,
    var status: Int = 0,
    var price: Int = 0,
    var marketPrice: Int = 0,
    var activityPrice: Long = 0L,
    var skuId: Long = 0L,
    var inventory: Long = 0L,
    var activityType: Int = 0,
    var queryTime: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var goodsName: String? = null,
    var key: String? = null,
    var bigDiscountSale: PromotionsDiscountSalesBean? = null,
    var isSale: Boolean = true,
    var isGift: Boolean = false,
    var disableVoucher: Boolean = false,
    var isArrivalReminder: Boolean = false,
    var flashSaleStatus: Int = 0,
    var limitNum: Long = 0L,
    var activityId: Long = 0L,
    var logisticsType: String? = null,
) : Serializable
