/*
 * Pairs a wallet URL, read from JSON key wallet_url, with optional signed parameters.
 */
package com.elrotia.data.module.pay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalletUrlBean(
    @SerializedName("wallet_url")
    val walletUrl: String,
    val param: WalletParamsBean? = null
) : Serializable
