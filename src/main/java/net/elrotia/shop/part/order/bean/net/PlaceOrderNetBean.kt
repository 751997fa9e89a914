/*
 * Carries the pricing amounts, identifiers and notices of a placed order in one mutable
 * Serializable data class.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 * Only billId, timeCreated, notice, batchId and code have defaults, so every other field must be
 * passed in when constructing.
 */
data class PlaceOrderNetBean(var preOrderId: Int, var billId: Long = 0, var timeCreated: String? = null
,var redeem:Int,var voucherAmount:Int, var postage:Int, var discount:Int, var itemTotal:Int, var orderTotal:Int
, var taxRate:Float, var taxSwitch:Boolean, var vat:Int, var postageDiscount:Int, var preAmount:Int, var enableRedeem:Boolean
, var notice:List<String>? = null, var batchId:Long = 0L, var code:String? = null,var regionId:Int,var orderAmount:Int, var dueAmount:Int, var coin:Int) : Serializable {
}
