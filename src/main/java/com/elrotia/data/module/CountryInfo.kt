/*
 * Holds one country's settings (codes, currency, calling code, address format, and nested order
 * and payment configuration) as a mutable Serializable data class.
 */
package com.elrotia.data.module

import java.io.Serializable

/**
 * Every property has a default, so it can be built empty and filled later; copy() is shallow, so
 * nested beans and addressNames are shared.
 */
data class CountryInfo(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var intro: String? = null,
    var flag: String? = null,
    var currencyId: Int = 0,
    var userAddressInteractionMethod: Int = 0,
    var isCheck: Boolean = false,
    var vatSwitch: Boolean = false,
    var registrationConfig:LoginConfigBean ?= null,
    var callingCode: Int = 0,
    var currencySymbol: String = "",
    var language: String? = null,
    var timeZone: String? = null,
    var addressLevel: String? = null,
    var addressNames: List<String>? = null,
    var currency: String? = null,
    var threeDigitCode: String? = null,//三位字母
    var domain: String? = null,
    var orderConfig: OrderConfigBean?= null,
    var paymentConfig: PaymentConfigBean?= null,
    ) : Serializable
