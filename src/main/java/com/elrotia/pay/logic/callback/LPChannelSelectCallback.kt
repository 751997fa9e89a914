/*
 * Events a channel list reports: a selection or click on a channel, pay-now, and navigation to
 * wallet, web or wait pages.
 */
package com.elrotia.pay.logic.callback

import com.elrotia.pay.beans.LPSelectChannelInfo

interface LPChannelSelectCallback {
    fun selectedChannel(isClick: Boolean, selectChannelData: LPSelectChannelInfo?)
    fun payNow(selectChannelData: LPSelectChannelInfo?)
    fun toWalletPage(isActive: Boolean)
    fun toWebPage(url: String)
    fun toWaitPayPage()
}
