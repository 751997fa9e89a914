/*
 * Serializable voucher record in which every property is mutable and has a default, so it can be
 * created empty and then filled field by field.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgVoucherBean(
    var genId: Long = 0,
    var ownerType: Int = 0,
    var isLimit: Boolean = false,
    var amount: Int = 0,
    var name: String? = null,
    var limitBillAmount: Int = 0,
    var expiredDays: Int = 0,
    var startDate: String? = null,
    var endDate: String? = null,
    var storeId: Long = 0,
    var limitType: Int = 0,
    var voucherType: Int = 0
) : Serializable
