/*
 * Holds one data top-up order as listed inside DataTopUpRecordsBean. Every parameter has a
 * default, so Kotlin also emits a no-argument constructor.
 */
package net.elrotia.shop.part.topup.bean

import java.io.Serializable

data class DataRecordsBean constructor(
    var dataName: String?=null,
    var orderStatus: Int=0,
    var payStatus: Int=0,
    var createTime: Long =0,
    var paymentMethod: String?=null,
    var description: String?=null,
    var account: String?=null,
    var amount: String?=null,
    var payAmount: String?=null,
    var payTime: Long=0,
    var completeTime: Long = 0,
    var orderId: String?=null
):Serializable
