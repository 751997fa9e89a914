/*
 * Abstract LinearLayout base for one payment channel row. Subclasses must bind an
 * LPRespChannelItem with optional wallet info, LPayInfo and an LPWalletCallback. They must also
 * return the choice as LPSelectChannelInfo and run a parameter check that takes a notice flag and
 * an empty-input dialog callback. They further provide balance checks against a Double amount,
 * logo loading, selection clearing and hiding a line. isChecked is plain shared state that starts
 * false, and callers and subclasses both read and set it.
 */
package com.elrotia.pay.logic.interfaces

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback
import com.elrotia.pay.logic.callback.LPWalletCallback

abstract class AbChannelItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    abstract fun notifyCheck()
    abstract fun setData(item: LPRespChannelItem, walletInfo: LPWalletInfo?, payInfo: LPayInfo, callback: LPWalletCallback?)
    abstract fun getSelectData(): LPSelectChannelInfo

    abstract fun checkParamRight(needNotice: Boolean, emptyCallback: LPNormalInputEmptyDialogCallback?): Boolean
    abstract fun clearSelectedStatus()
    abstract fun checkBalanceEnough(): Boolean
    abstract fun checkBalance(item: LPRespChannelItem, walletInfo: LPWalletInfo?, payAmount: Double)
    abstract fun loadChannelLogo(item: LPRespChannelItem)
    abstract fun lineGone()

    /**
     * Not tied to notifyCheck or clearSelectedStatus here; subclasses decide when it changes.
     */
    var isChecked = false
}
