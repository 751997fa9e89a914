/*
 * Serializable wallet state; only initialized is mutable, and isSuccess defaults to false.
 */
package com.elrotia.pay.beans

import java.io.Serializable

data class LPWalletInfo(
    var initialized: Boolean,
    val balance: Double,
    val isSuccess: Boolean = false
) : Serializable
