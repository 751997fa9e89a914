/*
 * When the countdown timer ends, resets the activity's comment page to 1 and its loaded flags,
 * then reloads the goods details.
 */
package net.elrotia.shop.part.goodsdetails

import com.elrotia.widgets.textview.HMSCountDownTextView

class CountDownEndListener(private val activity: GoodsDetailNewActivity) : HMSCountDownTextView.OnTimeListener {
    override fun onTimeEnded() {
        activity.mViewModel.mCurrentPage = 1
        activity.commentsLoaded = false
        activity.recommendLoaded = false
        activity.getGoodsDetailsInfo()
    }
}
