/*
 * Shows the payment channels as checkable item views in one container and tracks which one is
 * chosen. setChannelData clears the old views and reads the last saved channel code from the
 * key-value cache. It then builds a wallet or normal item for each channel, and checks the first
 * item if none matched the saved code. Clicking an item selects it only when its balance check
 * passes, and then reports it to the select callback. checkSelectCanPay validates the checked item
 * and saves its code under the same cache key, so the next setChannelData call preselects it.
 */
package com.elrotia.pay.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Toast
import com.elrotia.pay.R
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPChannelSelectCallback
import com.elrotia.pay.logic.callback.LPWalletCallback
import com.elrotia.pay.logic.interfaces.AbChannelItemView
import com.elrotia.pay.logic.utils.LPDataParseUtils
import com.elrotia.pay.utils.KeyValueCacheUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LPPayChannelView : LinearLayout {
    private var selectCallback: LPChannelSelectCallback? = null
    lateinit var rootView: LinearLayout
    lateinit var viewList: MutableList<AbChannelItemView>
    /**
     * Holds only the wallet item built most recently. setChannelData resets it to null, so
     * updateWalletInfo does nothing when no wallet channel was built.
     */
    private var walletView: LPPayChannelWalletView? = null
    var selectData: LPSelectChannelInfo? = null
        private set
    /**
     * The code to preselect while building. hasSelectedChannel records whether any built item
     * matched it.
     */
    private var selectedChannelCode: String? = null
    private var hasSelectedChannel = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun addChannelItem(itemView: AbChannelItemView, item: LPRespChannelItem, walletInfo: LPWalletInfo?, payInfo: LPayInfo, call: LPWalletCallback?) {
        itemView.setData(item, walletInfo, payInfo, call)
        // When the balance check fails, the current selection and selectData stay unchanged and
        // only the toast shows. The click is tracked in both branches.
        itemView.setOnClickListener { v ->
            if (itemView.checkBalanceEnough()) {
                // Clearing every item before checking this one keeps at most one item checked
                // through clicks.
                clearAllSelections()
                itemView.notifyCheck()
                selectData = itemView.getSelectData()
                selectCallback?.selectedChannel(true, selectData)
            } else {
                Toast.makeText(context, "Payment amount exceeds the limit", Toast.LENGTH_LONG).show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Preselection only calls notifyCheck. It does not set selectData or call the select
        // callback.
        if (selectedChannelCode == item.channelCode) {
            hasSelectedChannel = true
            itemView.notifyCheck()
        }
        rootView.addView(itemView)
        viewList.add(itemView)
    }

    /**
     * Only the first checked item is examined. If it fails checkParamRight the method returns
     * false without a toast. The "Please select channel" toast appears only when no item is
     * checked.
     */
    fun checkSelectCanPay(): Boolean {
        if (viewList != null) {
            for (item in viewList) {
                if (item.isChecked) {
                    if (item.checkParamRight(true, null)) {
                        selectData = item.getSelectData()
                        // Uses the same key that restoreSelectedChannelCode reads, so the next
                        // channel list preselects this channel.
                        KeyValueCacheUtils.cacheInfo("select_channel_code", selectData!!.payChannelCode)
                        return true
                    }
                    return false
                }
            }
        }
        Toast.makeText(context, "Please select channel", Toast.LENGTH_LONG).show()
        return false
    }

    private fun addNormalChannel(item: LPRespChannelItem, walletInfo: LPWalletInfo?, payInfo: LPayInfo) {
        addChannelItem(LPPayChannelNormalView(context), item, walletInfo, payInfo, null)
    }

    private fun addWalletChannel(item: LPRespChannelItem, walletInfo: LPWalletInfo?, payInfo: LPayInfo, callback: LPWalletCallback?) {
        walletView = LPPayChannelWalletView(context)
        addChannelItem(walletView!!, item, walletInfo, payInfo, callback)
    }

    private fun clearAllSelections() {
        for (item in viewList) {
            item.clearSelectedStatus()
        }
    }

    private fun selectFirstIfNoneChecked() {
        if (!hasSelectedChannel && viewList.size > 0) {
            viewList[0].notifyCheck()
        }
    }

    // Restores the last chosen channel code, falling back to the default channel
    private fun restoreSelectedChannelCode() {
        // Reset on every rebuild so that a match from an earlier list cannot stop the first-item
        // fallback.
        hasSelectedChannel = false
        selectedChannelCode = KeyValueCacheUtils.findCache("select_channel_code")
        if (TextUtils.isEmpty(selectedChannelCode)) {
            selectedChannelCode = "mpesa020102"
        }
    }

    private fun initViews() {
        rootView = inflate(context, R.layout.view_channel_container, this).findViewById<LinearLayout>(R.id.ll_channel_container)
        viewList = ArrayList<AbChannelItemView>()
    }

    /**
     * The order is needed: the old views are removed before new ones are added, and the saved code
     * is restored before building, because addChannelItem compares each channel against it.
     */
    fun setChannelData(channelList: List<LPRespChannelItem>?, walletInfo: LPWalletInfo?, payInfo: LPayInfo, callback: LPWalletCallback, selectCallback: LPChannelSelectCallback?) {
        this.selectCallback = selectCallback
        rootView.removeAllViews()
        viewList.clear()
        walletView = null
        restoreSelectedChannelCode()
        if (channelList != null) {
            for (item in channelList) {
                item.toString()
                // A wallet channel is added whatever its range is. The amount filter applies only
                // to the other channels.
                if (TextUtils.equals("wallet", item.orgCode)) {
                    addWalletChannel(item, walletInfo, payInfo, callback)
                } else if (!TextUtils.isEmpty(item.range)) {
                    // Skip channels whose range does not cover the pay amount (scaled by 100)
                    if (!LPDataParseUtils.checkData(item.range)) continue
                    // For example, a payAmount of 12.5 gives 1250. The channel is kept only if
                    // getMinFromString returns at most 1250 and getMaxFromString returns at least
                    // 1250.
                    if (!(payInfo.payAmount * 100 >= LPDataParseUtils.getMinFromString(item.range!!))) continue
                    if (!(payInfo.payAmount * 100 <= LPDataParseUtils.getMaxFromString(item.range!!))) continue
                    addNormalChannel(item, walletInfo, payInfo)
                } else {
                    addNormalChannel(item, walletInfo, payInfo)
                }
            }
        }
        selectFirstIfNoneChecked()
    }

    fun updateWalletInfo(walletInfo: LPWalletInfo?) {
        // A null walletInfo is ignored. Otherwise it is passed to the current wallet item, if
        // there is one.
        if (walletInfo != null) {
            walletView?.updateWalletInfo(walletInfo)
        }
    }
}
