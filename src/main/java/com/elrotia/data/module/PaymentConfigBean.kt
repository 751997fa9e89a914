/*
 * Wraps a nullable merchantId string, used by CountryInfo.paymentConfig.
 */
package com.elrotia.data.module

import java.io.Serializable

data class PaymentConfigBean(
    var merchantId: String? = null,
) : Serializable
