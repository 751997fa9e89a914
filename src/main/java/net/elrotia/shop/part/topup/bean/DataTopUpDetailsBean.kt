/*
 * Immutable counterpart of DataRecordsBean with the same field names, except that amount and
 * payAmount are Int rather than String. Defaults of null or zero fill absent values.
 */
package net.elrotia.shop.part.topup.bean

import java.io.Serializable

data class DataTopUpDetailsBean(
    val dataName: String? =null,
    val orderStatus: Int=0,
    val payStatus: Int=0,
    val createTime: Long =0,
    val paymentMethod: String? =null,
    val description: String? =null,
    val account: String? =null,
    val amount: Int =0,
    val payAmount: Int =0,
    val payTime: Long =0,
    val completeTime: Long=0,
    val orderId: String? =null
) : Serializable
