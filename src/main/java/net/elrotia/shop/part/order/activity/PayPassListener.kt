/*
 * Password dialog listener for a given placed order: the entered password goes onto the activity's
 * selected channel info before that order is paid; closing dismisses the dialog and opens the
 * order page.
 */
package net.elrotia.shop.part.order.activity

import com.elrotia.pay.views.LPPayPasswordView
import net.elrotia.shop.part.order.bean.net.PlaceOrderNetBean

class PayPassListener(private val activity:PlaceOrderActivity,private val bean:PlaceOrderNetBean):LPPayPasswordView.OnPayClickListener {

    override fun onPassFinish(passContent: String) {
        activity.selectedChannelInfo!!.password = passContent
        activity.mViewModel.payOrder(bean, activity.selectedChannelInfo!!)
    }

    override fun onPayClose() {
        activity.payPassDialog!!.dismiss()
        activity.toOrderPage()
    }

    override fun onPayForget() {

    }
}
