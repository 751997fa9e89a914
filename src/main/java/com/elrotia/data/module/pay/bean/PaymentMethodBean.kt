/*
 * Serializable wrapper for a payment-method list that may itself be null.
 */
package com.elrotia.data.module.pay.bean

import java.io.Serializable

data class PaymentMethodBean(
    val payMethods: List<PayMethodItemBean>?
):
    Serializable {
}
