/*
 * Entry point for the payment channel flow. getChannelList passes the query to a new
 * LPChannelTask. showSelectChannelView opens a non-cancelable bottom sheet and keeps a reference
 * to it, so updateWalletInfo can push new wallet data into it later.
 */
package com.elrotia.pay

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.elrotia.pay.beans.LPChannelListViewData
import com.elrotia.pay.beans.LPRQChannel
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.logic.callback.LPChannelSelectCallback
import com.elrotia.pay.logic.net.LPNetOuterCallback
import com.elrotia.pay.logic.tasks.LPChannelTask
import com.elrotia.pay.views.LPChannelListBottomSheet

object LPCall {
    /**
     * Holds the most recently shown sheet; each show replaces it, and nothing here clears it.
     */
    internal var bottomSheet: LPChannelListBottomSheet? = null

    /**
     * 获取渠道列表
     * @param customChannelList 自定义渠道列表（可空）
     * @param rqChannelParam 查询渠道列表参数
     * @param callback 查询回调
     */
     fun getChannelList(
        customChannelList: MutableList<LPRespChannelItem>? = null,
        rqChannelParam: LPRQChannel,
        callback: LPNetOuterCallback<MutableList<LPRespChannelItem>>
     ){
        LPChannelTask().getChannelList(customChannelList,rqChannelParam,callback)
     }

    /**
     * 显示选择支付方式的页面
     * @param callBack  选择支付方式的回调
     */
    fun showSelectChannelView(
        fragmentManager: FragmentManager,
        channelInfo: LPChannelListViewData,
        walletInfo: LPWalletInfo?,
        callBack: LPChannelSelectCallback? = null) {
        val sheet = LPChannelListBottomSheet()
        // Assigned only when one is given, so a null callBack leaves the sheet's own value
        // unchanged.
        callBack?.let{ sheet.callBack = it }
        sheet.isCancelable = false
        val bundle = Bundle()
        bundle.putSerializable("list", channelInfo)
        // Wallet info is optional; when it is null, the "walletInfo" key is left out of the
        // arguments.
        walletInfo?.let { bundle.putSerializable("walletInfo", it) }
        sheet.arguments =bundle
        sheet.show(fragmentManager, "ChannelListBottomSheet")
        bottomSheet = sheet
    }

    /**
     * 更新钱包信息
     */
    fun updateWalletInfo(walletInfo: LPWalletInfo?) {
        // Does nothing if no sheet has been shown yet.
        bottomSheet?.updateWalletInfo(walletInfo)
    }

}
