/*
 * Handles a pay channel list that came back empty after parsing: ends loading, tracks a failed pay
 * event, clears the pending order flag and shows a failure toast.
 */
package net.elrotia.shop.part.order.activity

import android.view.View
import com.elrotia.data.track.TrackManager
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.R

class EmptyPayChannelHandler(private val activity:PlaceOrderActivity,private val view:View) {

    fun run(){
        activity.mViewModel.loadingChange.value = false
        TrackManager.placeOrderTrack(view, false, "pay", "pay channel is empty: data parse error")
        activity.pendingPlaceOrder = false
        ToastUtil.toast(R.string.pay_channels_loading_failed)
    }
}
