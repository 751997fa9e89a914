/*
 * Builds a vertical list of payment channel rows, drops normal rows whose amount range excludes
 * the payment, keeps one row checked and reports the selection through a callback. setChannelData
 * is the entry point: it resets the container, picks a code to preselect, adds wallet or normal
 * rows through addChannelItem, then notifySelectedChannel makes sure a row is checked. Row clicks,
 * notifySelectedChannel and checkSelectCanPay all read the checked state kept on each row in
 * viewList. checkSelectCanPay writes the chosen code to the key-value cache, which the next
 * setChannelData reads back to preselect the same channel.
 */
package com.elrotia.pay.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.elrotia.pay.R
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPChannelSelectCallback
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback
import com.elrotia.pay.logic.callback.LPWalletCallback
import com.elrotia.pay.logic.interfaces.AbChannelItemView
import com.elrotia.pay.logic.utils.LPDataParseUtils
import com.elrotia.pay.utils.KeyValueCacheUtils

/**
 * The container is inflated in init, so rootView and viewList exist before any add or set call;
 * these lateinit fields would throw if they were read earlier.
 */
class LPPayPageChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    lateinit var rootView: LinearLayout
    lateinit var viewList: MutableList<AbChannelItemView>
    private var walletChannelView: LPPayChannelWalletView? = null
    var selectData: LPSelectChannelInfo? = null
        private set
    private var selectedChannelCode: String? = null
    /**
     * True when the input list flagged an item or a row matched the preselect code; it stops
     * notifySelectedChannel from falling back to the first row.
     */
    private var hasPreselectedChannel = false
    private var channelSelectCallback: LPChannelSelectCallback? = null

    init {
        initChannelContainer()
    }

    private fun addChannelItem(view: AbChannelItemView,
                               channelData: LPRespChannelItem,
                               walletInfo: LPWalletInfo?,
                               payInfo: LPayInfo,
                               walletCallback: LPWalletCallback?) {
        view.setData(channelData, walletInfo, payInfo, walletCallback)
        view.setOnClickListener {
            // A row that fails the balance check keeps the earlier selection and only shows a
            // toast; otherwise every row is cleared first so only one stays checked, and the
            // callback gets true to mark a user click.
            if (view.checkBalanceEnough()) {
                clearAllChecked()
                view.notifyCheck()
                channelSelectCallback?.selectedChannel(true, view.getSelectData())
            } else {
                Toast.makeText(context, "Payment amount exceeds the limit", Toast.LENGTH_LONG).show()
            }
        }
        // Preselection happens while rows are added, so selectedChannelCode must be set before
        // this call; if two rows share the code, the later one ends up checked because each match
        // clears the earlier rows.
        if (selectedChannelCode == channelData.channelCode) {
            hasPreselectedChannel = true
            clearAllChecked()
            view.notifyCheck()
        }
        rootView.addView(view)
        viewList.add(view)
    }

    /**
     * Only the first checked row is validated; a failed parameter check returns false with no
     * toast here, so any message comes from checkParamRight or emptyCallback; with no checked row,
     * or an empty list, the toast below is shown.
     */
    fun checkSelectCanPay(emptyCallback: LPNormalInputEmptyDialogCallback?): Boolean {
        viewList.forEach {
            if (it.isChecked) {
                if (it.checkParamRight(true, emptyCallback)) {
                    selectData = it.getSelectData()
                    // The next setChannelData reads this cached code back through
                    // updateSelectedChannelCode.
                    KeyValueCacheUtils.cacheInfo("select_channel_code", selectData!!.payChannelCode)
                    return true
                }
                // 支付方式参数校验不通过
                return false
            }
        }
        // 未选中支付方式
        Toast.makeText(context, "Please select a pay channel", Toast.LENGTH_LONG).show()
        return false
    }

    fun addNormalChannelItem(channelData: LPRespChannelItem, walletInfo: LPWalletInfo?, payInfo: LPayInfo) {
        val view = LPPayChannelNormalView(context)
        view.setPageStyle()
        addChannelItem(view, channelData, walletInfo, payInfo, null)
    }

    fun addWalletChannelItem(channelData: LPRespChannelItem, walletInfo: LPWalletInfo?, payInfo: LPayInfo, walletCallback: LPWalletCallback?) {
        val view = LPPayChannelWalletView(context)
        // Only the last wallet row added is kept, so updateWalletInfo reaches just that one.
        walletChannelView = view
        view.setPageStyle()
        addChannelItem(view, channelData, walletInfo, payInfo, walletCallback)
    }

    fun clearAllChecked() {
        viewList.forEach {
            it.clearSelectedStatus()
        }
    }

    fun notifySelectedChannel() {
        // Falls back to the first row when nothing was preselected; the callback then gets false,
        // unlike a click.
        if (!hasPreselectedChannel && viewList.size > 0) {
            viewList[0].notifyCheck()
        }
        viewList.find {
            it.isChecked
        }?.let {
            channelSelectCallback?.selectedChannel(false, it.getSelectData())
        }
    }

    private fun updateSelectedChannelCode(hasCheckedItem: LPRespChannelItem?) {
        // An item flagged checked in the input list takes priority, then the cached code, then a
        // fixed default code.
        hasCheckedItem?.let {
            hasPreselectedChannel = true
            selectedChannelCode = it.channelCode
        } ?: let {
            hasPreselectedChannel = false
            selectedChannelCode = KeyValueCacheUtils.findCache("select_channel_code")
            if (TextUtils.isEmpty(selectedChannelCode)) {
                selectedChannelCode = "mpesa020102" // default select
            }
        }
    }

    private fun initChannelContainer() {
        rootView = View.inflate(context, R.layout.view_channel_container, this).findViewById(R.id.ll_channel_container)
        viewList = arrayListOf()
    }

    fun setChannelData(channelList: List<LPRespChannelItem>?,
                       walletInfo: LPWalletInfo?,
                       payInfo: LPayInfo,
                       walletCallback: LPWalletCallback,
                       channelSelectCallback: LPChannelSelectCallback?) {
        // Rows from an earlier call are dropped from both the list and the layout so they stay in
        // step.
        viewList.clear()
        rootView.removeAllViews()
        this.channelSelectCallback = channelSelectCallback
        val hasCheckedItem = channelList?.find {
            it.isChecked
        }
        // Must run before any row is added, because addChannelItem compares each row's code with
        // selectedChannelCode.
        updateSelectedChannelCode(hasCheckedItem)
        channelList?.forEach {
            it.toString()
            // Wallet rows skip the range filter and are always added.
            if (it.orgCode == "wallet") {
                addWalletChannelItem(it, walletInfo, payInfo, walletCallback)
                return@forEach
            }
            // For example, payAmount 12.5 gives 1250, and the row is added only if 1250 is within
            // the parsed min and max, both inclusive; if checkData fails the row is dropped.
            if (!TextUtils.isEmpty(it.range)) {
                // a channel with a range is only shown when the amount (in cents) lies within it
                if (LPDataParseUtils.checkData(it.range)
                        && payInfo.payAmount * 100 >= LPDataParseUtils.getMinFromString(it.range!!)
                        && payInfo.payAmount * 100 <= LPDataParseUtils.getMaxFromString(it.range!!)) {
                    addNormalChannelItem(it, walletInfo, payInfo)
                }
            } else {
                addNormalChannelItem(it, walletInfo, payInfo)
            }
        }

        notifySelectedChannel()

        // With three or more rows, only the checked row and rows with the listed orgChannel or
        // payChannelCode values stay visible; a "more" row appended after them reveals the rest.
        if (viewList.size > 2) {
            viewList.forEach {
                it.visibility = if (it.getSelectData().orgChannel == "wallet" || it.getSelectData().orgChannel == "MPESA"
                        || it.isChecked || it.getSelectData().payChannelCode == "cod"
                        || it.getSelectData().payChannelCode == "pre"
                        || it.getSelectData().payChannelCode == "helpPay") View.VISIBLE else View.GONE
            }
            val moreView = View.inflate(context, R.layout.view_channel_more, null)
            rootView.addView(moreView)
            moreView.setOnClickListener {
                moreView.visibility = View.GONE
                viewList.forEachIndexed { index, it ->
                    it.visibility = View.VISIBLE
                    // Only the last row gets lineGone.
                    if (index >= viewList.size - 1) {
                        it.lineGone()
                    }
                }
            }
        }
    }

    fun updateWalletInfo(walletInfo: LPWalletInfo?) {
        // A null walletInfo is ignored, and nothing happens when no wallet row was added.
        walletInfo?.run {
            walletChannelView?.updateWalletInfo(this)
        }
    }
}
