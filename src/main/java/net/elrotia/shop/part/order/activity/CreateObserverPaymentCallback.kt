/*
 * Reopens the pay dialog when a payment status dialog asks for another way to pay. callback sets
 * the activity's payPending, then shows the dialog with dueAmount when isCodPay is set and
 * preAmount otherwise. A picked channel other than "helpPay" is tracked and sent to codPay or
 * onlinePay by the same flag. "helpPay" opens a HelpPayDialogFragment whose amount comes from the
 * earlier pay response in bean, not from the order details, and whose bill id comes from result.
 */
package net.elrotia.shop.part.order.activity

import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.module.pay.PayListener
import com.elrotia.data.track.TrackConstant
import com.elrotia.pay.beans.LPSelectChannelInfo
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.part.order.bean.net.PayOrderNetBean
import net.elrotia.shop.part.order.bean.net.PayOrderResponseBean
import net.elrotia.shop.part.order.dialog.HelpPayDialogFragment
import net.elrotia.shop.part.pay.MpasePayStatusDialogFragment
import org.json.JSONObject

class CreateObserverPaymentCallback(val activity: OrderDetailsKtActivity,val bean : PayOrderResponseBean,val result: NativePayResult) : MpasePayStatusDialogFragment.OtherPaymentCallback{

    override fun callback() {
        // Set before the dialog opens, and nothing here clears it, not even onDismiss.
        activity.payPending = true
        activity.payManager.showPayDialog(if (activity.isCodPay){activity.mViewModel.orderDetailsData.value?.dueAmount ?: 0}else{activity.mViewModel.orderDetailsData.value?.preAmount ?: 0},"",object : PayListener {
            override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
                if (selectChannelData.payChannelCode != "helpPay"){
                    getSensorTrack().track(TrackConstant.BizEvent.PAY_NOW_EVENT, JSONObject()
                        .put("fromActivity", "OrderDetails")
                        .put("channel", selectChannelData.orgChannel))
                    if (activity.isCodPay){
                        activity.mViewModel.codPay(selectChannelData)
                    }else{

                        activity.mViewModel.onlinePay(selectChannelData)
                    }
                }else{
                    // The nullable cast lets a null payload through, giving a total of 0.0, but a
                    // payload of any other type throws ClassCastException.
                    var payOrderNetBean = bean.payResponse.data as PayOrderNetBean?
                    var total: Double = payOrderNetBean?.payAmount ?: 0.0;
                    var dialog = HelpPayDialogFragment.newInstance(total, result.billId.toString())
                    dialog.show(activity.supportFragmentManager, "help pay");
                }
            }

            override fun onDismiss() {
            }

        }, billId = activity.mViewModel.orderDetailsData.value?.billId ?: 0)
    }
}
