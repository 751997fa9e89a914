/*
 * Carries a top-up payment status; each field is a nullable var defaulting to null, so an empty
 * instance can be filled later.
 */
package com.elrotia.data.module.pay.bean

import java.io.Serializable

/**
 * Here amount is a String, not an Int as in TopUpPayResultNetBean.
 */
data class TopUpPayStatusNetBean(
    var amount: String? = null,
    var errorCode: String? = null,
    var errorMsg: String? = null,
    var excashierOrderId: String? = null,
    var merchantId: String? = null,
    var merchantOrderNo: String? = null,
    var paymentStatus: String? = null,
    var paymentTime: String? = null,
    var sign: String? = null,
    var signType: String? = null
) : Serializable
