/*
 * Ends loading and stores loaded pay channels both in the app-wide view model and in the
 * activity's pay view model live value.
 */
package net.elrotia.shop.part.order.activity

import com.elrotia.data.base.getAppViewModel
import com.elrotia.pay.beans.LPRespChannelItem

class LoadedPayChannelHandler(private val activity:PlaceOrderActivity,private val channels:List<LPRespChannelItem>) {
    fun run(){
        activity.mViewModel.loadingChange.value = false
        getAppViewModel().payChannelList = channels
        activity.payViewModel.payChannelList.value = channels
    }
}
