/*
 * Holds one order entry with its item list, store, amounts and integer status codes, and is
 * Serializable so the whole object can be passed as one.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 * Only applyAfterSale is var, so it alone can change after construction.
 */
data class OrderListV2NetBean(
        val code: String?,
        val items: List<OrderListItem>?,
        val packageId: Long = 0,
        val orderTrackingNumber:String? =null,
        val createdAt: String? = null, //创建时间

        val saleOrderCode: String? = null,
        val saleOrderCreatedAt: String? = null,

val storeName:String?,
val storeId:Long,
val billId:Long,
val saleOrderId:Long=0,
val shipOrderId:Long=0,
val shipOrderDetailId:Long=0,
val payAmount:Int,
val preAmount:Int,
val payMethod:Int,

val  saleOrderPayAmount:Int=0,
var applyAfterSale:Boolean = false,//是否允许申请售后
val  saleOrderStatus:Int,
val  status:Int=0,
val  isAllowedDelete:Boolean,
val  isAllowedComment:Boolean=false,
val  saleOrderDeliveryType: Int
) : Serializable
