/*
 * Shared constants: custom channel codes, the success value 200 that LPChannelTask compares with
 * the code field of the response JSON (not the HTTP status), the JSON keys it reads, default
 * channel code values and a view tag.
 */
package com.elrotia.pay.logic.common

object Common {
    const val garsaTix = "GarsaTix"

    const val customChannelCodeMpesa = "MPESA"
    const val customChannelCodeWallet = "wallet"
    const val customChannelCodePre = "pre"
    const val customChannelCodeCOD = "cod"
    const val customChannelCodeHelpPay = "helpPay"

    const val httpSuccess = 200

    const val dbDefaultChannelCode = "mpesa020102"
    const val dbDefaultChannelSelectCode = "select_channel_code"

    const val data = "data"
    const val msg = "msg"
    const val code = "code"
    const val channels = "channels"
    const val pageParamWallet = "walletInfo"
    const val pageParamList = "list"

    const val viewTagChannelList = "ChannelListBottomSheet"

}
