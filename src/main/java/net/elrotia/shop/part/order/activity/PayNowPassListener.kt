/*
 * Password dialog listener for paying an existing order: the entered password is set on the given
 * channel info and the current placed-order data is paid; closing opens the wait-pay page.
 */
package net.elrotia.shop.part.order.activity

import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.views.LPPayPasswordView

class PayNowPassListener(private val info:LPSelectChannelInfo, private val activity:PlaceOrderActivity) :LPPayPasswordView.OnPayClickListener {

    override fun onPassFinish(passContent: String) {
        info.password = passContent
        activity.mViewModel.payOrder(activity.mViewModel.placeOrderSuccessData.value, info)
    }

    override fun onPayClose() {
        activity.payPassDialog!!.dismiss()
        activity.toWaitPayPage()
    }

    override fun onPayForget() {

    }
}
