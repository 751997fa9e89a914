/*
 * Immutable serializable set of signed wallet parameters, including merchant, user and phone
 * details.
 */
package com.elrotia.data.module.pay

import java.io.Serializable

data class WalletParamsBean(
    val countryCode: String,
    val firstName: String,
    val merchantId: String,
    val merchantUserId: String,
    val phone: String,
    val sign: String,
    val signType: String
) : Serializable
