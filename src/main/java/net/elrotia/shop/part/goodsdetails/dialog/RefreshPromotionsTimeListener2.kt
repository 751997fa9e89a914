/*
 * A countdown listener for HMSCountDownTextView that takes no action when the countdown ends.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import com.elrotia.widgets.textview.HMSCountDownTextView

class RefreshPromotionsTimeListener2 : HMSCountDownTextView.OnTimeListener {
    override fun onTimeEnded() {
    }

}
