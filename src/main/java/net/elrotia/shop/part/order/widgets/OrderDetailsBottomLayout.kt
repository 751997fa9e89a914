/*
 * A bottom action bar for an order details screen: setBottomView stores an
 * OrderDetailsBottomViewBean and shows or hides each button from its status, payMethod, billId and
 * related fields. Most taps are passed unchanged to bottomListener, so the host tells the buttons
 * apart by the view it receives. Track-order and reminder are handled here instead, by opening a
 * web page or an alert dialog. Every tap is also reported through SensorsDataAutoTrackHelper, and
 * the track-order button does nothing until setBottomView has stored a bean.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutOrderDetailsBottomBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.order.bean.OrderDetailsBottomViewBean

class OrderDetailsBottomLayout : BaseLinearLayout<LayoutOrderDetailsBottomBinding> {

    /**
     * 底部按钮点击监听器
     */
    var bottomListener: View.OnClickListener? = null
    /**
     * Set by setBottomView and read only by onTrackOrderClick, which skips navigation while this
     * is still null.
     */
    private var bottomViewBean: OrderDetailsBottomViewBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        orientation = VERTICAL
        setBackgroundColor(context.resources.getColor(R.color.color_white))
        // Fixed listeners are wired once here; tvMore is not, because its listener needs the
        // current bean and is attached in setBottomView.
        mDataBinding.tvPayNow.setOnClickListener { onPayNowClick(it) }
        mDataBinding.tvTrackOrder.setOnClickListener { onTrackOrderClick(it) }
        mDataBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        mDataBinding.tvCodPay.setOnClickListener { onCodPayClick(it) }
        mDataBinding.tvConfirmReceipt.setOnClickListener { onConfirmReceiptClick(it) }
        mDataBinding.tvReviewNow.setOnClickListener { onReviewNowClick(it) }
        mDataBinding.tvBuyAgain.setOnClickListener { onBuyAgainClick(it) }
        mDataBinding.tvRefundStatus.setOnClickListener { onRefundStatusClick(it) }
        mDataBinding.tvReminder.setOnClickListener { onReminderClick(it) }
    }

    override fun layout(): Int = R.layout.layout_order_details_bottom

    /**
     * 立即支付点击
     */
    private fun onPayNowClick(it: View?) {
        // The tapped view itself is forwarded, so the host must compare its id to know which
        // action was requested.
        bottomListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 订单轨迹点击
     */
    private fun onTrackOrderClick(it: View?) {
        bottomViewBean?.apply {
            // The tracking number is preferred; when it is null or empty, the string form of code
            // is used as the waybill instead.
            val waybillNO = if (this.orderTrackingNumber.isNullOrEmpty()) this.code.toString() else this.orderTrackingNumber!!
            val url = HttpConstant.getOrderTackerWebUrl(waybillNO)
            val title: String = context.resources.getString(R.string.package_tracking)
            PageJumpUtils.toWeb(WebViewInfo(url, title, null, 0, null, true, false))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 取消点击
     */
    private fun onCancelClick(it: View?) {
        bottomListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 去支付点击
     */
    private fun onCodPayClick(it: View?) {
        bottomListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 确认收货点击
     */
    private fun onConfirmReceiptClick(it: View?) {
        bottomListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 去评论点击
     */
    private fun onReviewNowClick(it: View?) {
        bottomListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 再次购买点击
     */
    private fun onBuyAgainClick(it: View?) {
        bottomListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 退款状况点击
     */
    private fun onRefundStatusClick(it: View?) {
        bottomListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 提醒点击
     */
    private fun onReminderClick(it: View?) {
        // The dialog needs supportFragmentManager, so on any other context type nothing is shown
        // and only the click is tracked.
        val activity = context
        if (activity is FragmentActivity) {
            GoogleAnalyticsManager.sendClickEvent("SO_Reminder")
            val commonAlertDialog = CommonAlertDialog.newInstance(
                context.getString(R.string.hint),
                context.getString(R.string.reminder_in_transit_hint),
                context.getString(R.string.OK),
            )
            commonAlertDialog.show(activity.supportFragmentManager, "reminder_dialog")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 更多菜单点击
     */
    private fun onMoreClick(bottomViewBean: OrderDetailsBottomViewBean, it: View) {
        // As with the reminder, the popup opens only when the context is a FragmentActivity.
        val activity = context
        if (activity is FragmentActivity) {
            val menuPopupWindow = MenuPopupWindow()
            val anchorView = mDataBinding.tvMore
            val itemList = mutableListOf<MenuBean>()
            // Delete is always listed first; proof of order is added only for status 5, with a URL
            // built from shipOrderId.
            itemList.add(MenuBean(0, context.getString(R.string.delete), 1001, "delete"))
            if (bottomViewBean.status == 5) {
                itemList.add(MenuBean(0, context.getString(R.string.proof_of_order), 1, HttpConstant.getOrderProofUrl(bottomViewBean.shipOrderId)))
            }
            menuPopupWindow.showMenuPopupWindow(activity, anchorView, itemList, false, false, listener = object : PopupWindowItemClickListener {
                override fun itemClick(position: Int, view: View, item: MenuBean) {
                    // The view passed on comes from the popup item, not from the More button, so
                    // the host sees the menu item's view.
                    bottomListener?.onClick(view)
                }
            })
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    fun setBottomView(bottomViewBean: OrderDetailsBottomViewBean) {
        // Stored before the buttons are updated so later track-order taps use this bean.
        this.bottomViewBean = bottomViewBean
        mDataBinding.apply {

            /**
             *  取消按钮显示逻辑
             */
            tvCancel.isVisible = (bottomViewBean.status == 1
                    && bottomViewBean.billId > 0)
                    || bottomViewBean.applyCancelStatus == 1
                    || (bottomViewBean.status == 5)
            if (tvCancel.isVisible) {
                // The order of these checks decides the label. Status 1, or payMethod 2 before
                // status 5, reads Cancel. The last branch is reached only when the button is shown
                // because applyCancelStatus is 1.
                tvCancel.text = if (bottomViewBean.status == 1 || (bottomViewBean.payMethod == 2 && bottomViewBean.status != 5)) {
                    context.resources.getString(R.string.cancel)
                } else if (bottomViewBean.status == 5) {
                    context.getString(R.string.apply_for_return_refund)
                } else {
                    context.resources.getString(R.string.cancel_refund)
                }
            }

            /**
             *  退款状况按钮显示逻辑
             */
            tvRefundStatus.isVisible = (bottomViewBean.status == -1
                    && bottomViewBean.payStatus > 1)
                    || (bottomViewBean.cancelStatus == "Cancellation Approved")
                    || (bottomViewBean.cancelStatus == "Refund")

            /**
             *  立即支付按钮显示逻辑
             */
            tvPayNow.isVisible = (bottomViewBean.status == 1
                    && bottomViewBean.billId > 0)

            /**
             *  订单轨迹按钮显示逻辑
             */
            tvTrackOrder.isVisible = bottomViewBean.status > 3

            /**
             *  提醒按钮显示逻辑
             */
            tvReminder.isVisible = (bottomViewBean.status == 3) || (bottomViewBean.status == 2)

            /**
             *  去评论按钮显示逻辑
             */
            tvReviewNow.isVisible = (bottomViewBean.status == 5) && bottomViewBean.isAllowReview

            /**
             *  确认收货按钮显示逻辑
             */
            tvConfirmReceipt.isVisible = (bottomViewBean.status == 7) && bottomViewBean.isSelfDelivery

            /**
             *  COD去支付按钮显示逻辑
             */
            tvCodPay.isVisible = bottomViewBean.codPayVisible

            /**
             *  更多按钮显示逻辑
             */
            flMore.isVisible = (bottomViewBean.status == -1 && bottomViewBean.saleOrderId > 0)
                    || (bottomViewBean.status == -2)
                    || (bottomViewBean.status == 5)
            // The listener captures this call's bean, and each later call that shows flMore
            // replaces it. When flMore is hidden, the old listener stays attached but cannot be
            // tapped.
            if (flMore.isVisible) {
                tvMore.setOnClickListener { onMoreClick(bottomViewBean, it) }
            }

            /**
             *  再次购买按钮显示逻辑
             */
            tvBuyAgain.isVisible = (bottomViewBean.status == -1) || bottomViewBean.status == -2

            /**
             *  预付款定金展示逻辑
             */
            clPrePayment.isVisible = (bottomViewBean.payMethod == 3 && bottomViewBean.status == 1)
            // Total and current-pay texts are filled only for payMethod 3 at status 1. Otherwise
            // they keep their earlier values, hidden along with clPrePayment.
            if (bottomViewBean.payMethod == 3 && bottomViewBean.status == 1) {
                // Total shows needPayAmount, while tvCurrentPay shows preAmount, the part paid up
                // front.
                tvTotal.text = "Total: ${GoodsUtils.getUnitPrice(bottomViewBean.needPayAmount)}"
                GoodsUtils.onMoneyText(tvCurrentPay, bottomViewBean.preAmount)
            }

            /**
             *  预付款文本展示逻辑
             */
            tvCodTips.isVisible = (bottomViewBean.payMethod == 3 && bottomViewBean.status == 1)
            // Uses the same condition as tvCodTips, so the tip text is only rebuilt when it is
            // visible.
            if (bottomViewBean.payMethod == 3 && bottomViewBean.status == 1) {
                setCodTipsText(bottomViewBean.prepaymentRatio, bottomViewBean.dueAmount)
            }
        }
    }

    /**
     * Builds the remaining-amount tip from a ratio and an integer amount, prefixing the user's
     * currency symbol and a space. setBottomView calls it with prepaymentRatio and dueAmount.
     */
    fun setCodTipsText(prepaymentRatio: Double, update_amount: Int) {
        val stringBuilder = StringBuilder()
        // Amounts below 1000, including zero and negatives, are appended as plain digits; for
        // example, 950 becomes the symbol followed by " 950".
        val money = if ((update_amount) < 1000) {
            stringBuilder.append(UserManager.getCurrencySymbol()).append(" ").append(update_amount).toString()
        } else {
            // The percent instance would multiply by 100, but applying the pattern ",###" has no
            // percent sign, which resets the multiplier to 1. With English grouping, 12500
            // therefore formats as "12,500".
            val numberFormat: NumberFormat = NumberFormat.getPercentInstance(Locale.ENGLISH)
            (numberFormat as DecimalFormat).applyPattern(",###")
            val updateAmount = numberFormat.format(update_amount)
            stringBuilder.append(UserManager.getCurrencySymbol()).append(" ").append(updateAmount).toString()
        }

        // The ratio is scaled to a whole percent by truncation: 0.3 gives 30, but 0.29 × 100 is
        // 28.999… in floating point and becomes 28. The format string receives that integer and
        // the money text in that order.
        val fullString = String.format(context.getString(R.string.prepayment_ratio_residue), (prepaymentRatio * 100).toInt(), money)
        mDataBinding.tvCodTips.text = fullString
    }
}
