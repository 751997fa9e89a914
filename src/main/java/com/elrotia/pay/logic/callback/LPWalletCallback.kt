/*
 * Lets a wallet row toggle pay-now and ask for wallet or web navigation.
 */
package com.elrotia.pay.logic.callback

interface LPWalletCallback {
    fun setPayNowEnable(enable: Boolean)
    fun toWalletPage()
    fun toWebPage(url: String)
}
