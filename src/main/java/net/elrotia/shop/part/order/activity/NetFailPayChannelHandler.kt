/*
 * Handles a network failure while loading pay channels: ends loading, tracks the failure with a
 * net-failed reason, clears the pending order flag and shows a toast.
 */
package net.elrotia.shop.part.order.activity

import android.view.View
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.R

class NetFailPayChannelHandler(private val activity:PlaceOrderActivity,private val view:View) {
    fun run(){
        activity.mViewModel.loadingChange.value = false
        TrackManager.placeOrderTrack(view, false, "pay", "pay channel is empty: net failed")
        activity.pendingPlaceOrder = false
        ToastUtil.toast(R.string.pay_channels_loading_failed)
    }
}
