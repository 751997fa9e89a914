/*
 * Answers the pay proceed dialog: cancelling scrolls to the pay method section and tracks the
 * channel, phone and email shown; proceeding locks the place-order button, shows a spinner and
 * starts placing the order.
 */
package net.elrotia.shop.part.order.activity

import android.app.ProgressDialog
import android.view.View
import com.elrotia.base.utils.FastClickUtil
import com.elrotia.data.track.TrackManager
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback

class PlaceOrderProceedListener(private val view:View,private val activity:PlaceOrderActivity):LPNormalInputEmptyDialogCallback {

    override fun onCancel() {
        activity.mDataBinding.scrollerLayout.scrollToChild(activity.mDataBinding.payMethodLayout)
        TrackManager.placeOrderTrack(view, false, "pay", "user canceled pay proceed dialog:" + activity.selectedChannelInfo?.orgChannel + ",phone:" + activity.selectedChannelInfo?.phone + ",email:" + activity.selectedChannelInfo?.email)
    }

    override fun onProceed(payChannelInfo: LPSelectChannelInfo) {
        // Returns early when the fast-click check rejects the tap, so a quick second tap starts no
        // second order.
        if (!FastClickUtil().notFastClick(view)) {
            return
        }
        // The button stays disabled with this text until something re-enables it.
        activity.mDataBinding.tvPlaceOrder.isEnabled = false
        activity.mDataBinding.tvPlaceOrder.text = "Placing Order..."

        // Builds the spinner dialog only once and reuses it on later taps; touching outside does
        // not close it.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = ProgressDialog(activity)
            activity.loadingDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            activity.loadingDialog!!.setMessage("Processing\u2026")
            activity.loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        activity.loadingDialog!!.show()


        activity.mViewModel.placeOrder()
        // Tracks a share dialog event only when the payment method has id 1 and payment nature 2.
        if (activity.mViewModel.getPaymentMethod()?.id == 1 && activity.mViewModel.getPaymentMethod()?.paymentNature == 2) {
            TrackManager.shareShowDialogTrack("shareInviteToPay")
        }
    }

}
