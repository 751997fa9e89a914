/*
 * Mutable serializable order record; every field starts null except the amount.
 */
package com.elrotia.data.module.pay.bean

import java.io.Serializable

class CreateOrderInfoBean : Serializable {
    var orderId: String? = null
    var merchantId: String? = null
    var merchantOrderNo: String? = null
    var paymentMethod: String? = null
    var currency: String? = null
    /**
     * Non-nullable, so an unset amount reads as 0.0.
     */
    var payAmount: Double = 0.0
    var status: String? = null
    var sign: String? = null
    var signType: String? = null
    var bizContent: BizContentBean? = null
    var errorCode: String? = null
}
