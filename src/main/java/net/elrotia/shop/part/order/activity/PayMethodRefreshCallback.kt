/*
 * When the pay status dialog asks for another payment option, republishes the pre-order pay
 * methods if pay channels have loaded, otherwise shows a failure toast.
 */
package net.elrotia.shop.part.order.activity

import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.part.pay.MpasePayStatusDialogFragment

class PayMethodRefreshCallback(private val activity:PlaceOrderActivity): MpasePayStatusDialogFragment.OtherPaymentCallback {

    override fun callback() {
        if (activity.payViewModel.payChannelList.value != null) {
            // If no pre-order data is present, this publishes null.
            activity.payViewModel.payMethodData.value = activity.mViewModel.placeOrderPreData.value?.payMethods
        } else {
            ToastUtil.toast("Get Payment methods failed")
        }
    }
}
