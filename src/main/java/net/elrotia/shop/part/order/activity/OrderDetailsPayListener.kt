/*
 * Routes the channel picked in the order details pay dialog, reading order data from the
 * activity's view model. Any pick but "helpPay" is tracked and passed to onlinePay, while
 * "helpPay" opens a HelpPayDialogFragment for the order's preAmount.
 */
package net.elrotia.shop.part.order.activity

import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.module.pay.PayListener
import com.elrotia.data.track.TrackConstant
import com.elrotia.pay.beans.LPSelectChannelInfo
import net.elrotia.shop.part.order.dialog.HelpPayDialogFragment
import org.json.JSONObject

class OrderDetailsPayListener(private val activity: OrderDetailsKtActivity) : PayListener{
    override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
        // Only the exact code "helpPay" takes the dialog branch; every other code is tracked and
        // paid online.
        if (selectChannelData.payChannelCode != "helpPay"){
            getSensorTrack().track(
                TrackConstant.BizEvent.PAY_NOW_EVENT,
                JSONObject()
                    .put("fromActivity", "OrderDetails")
                    .put("channel", selectChannelData.orgChannel)
            )
            activity.mViewModel.onlinePay(selectChannelData)
        }else{
            // With no loaded order details the amount falls back to 0.0.
            var dialog = HelpPayDialogFragment.newInstance(activity.mViewModel.orderDetailsData.value?.preAmount?.toDouble() ?: 0.0,activity.mViewModel.orderDetailsData.value?.billId.toString())
            dialog.show(activity.supportFragmentManager, "help pay");
        }
    }

    override fun onDismiss() {
    }
}
