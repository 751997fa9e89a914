/*
 * A countdown listener for HMSCountDownTextView that does nothing when the time runs out.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import com.elrotia.widgets.textview.HMSCountDownTextView

class RefreshPromotionsTimeListener1 : HMSCountDownTextView.OnTimeListener {
    override fun onTimeEnded() {

    }
}
