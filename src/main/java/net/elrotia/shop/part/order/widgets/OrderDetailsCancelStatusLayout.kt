/*
 * Shows an order's cancellation request as a card with a row of progress steps and up to two
 * action links. setCancelStatus is the only entry point: it hides the whole view unless a request
 * exists with applyCancelStatus 3 and applyBy 1. Otherwise it rebuilds the step row from
 * processOfCancelingStatus, picking each step's image from its position and currentIndex, and
 * shows the abort or refund link depending on currentStatus. The abort link opens a dialog through
 * the hosting activity, the refund link opens the refund details screen, and both report the click
 * to the analytics helper.
 */
package net.elrotia.shop.part.order.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemOrderDetailsCancelStatusBinding
import net.elrotia.shop.databinding.LayoutOrderDetailsCancalStatusBinding
import net.elrotia.shop.part.order.activity.OrderRefundDetailsActivity
import net.elrotia.shop.part.order.bean.net.CancelApplication
import net.elrotia.shop.part.order.dialog.OrderCancelAbortDialogFragment

/**
 * @Description:    取消订单的状态layout
 */

class OrderDetailsCancelStatusLayout : BaseConstraintLayout<LayoutOrderDetailsCancalStatusBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * 展示终止取消申请的dialog
     */
    private fun showAbortDialog(application: CancelApplication, view: View) {
        val dialogFragment =
            OrderCancelAbortDialogFragment.newInstance(application.applicationId)
        // The context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        dialogFragment.show(fragmentManager, "abort dialog")
        // 埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 进入退款详情页
     */
    private fun openRefundDetails(code: String?, view: View) {
        // A null code is passed on as an empty string.
        OrderRefundDetailsActivity.start(context, code ?: "")
        // 埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        // The card background and 10dp padding on all four sides are set once, when the view is
        // initialised.
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
        dp2px(this, 10).let {
            setPadding(it, it, it, it)
        }
    }


    @SuppressLint("InflateParams")
    fun setCancelStatus(cancelApplication: CancelApplication?, code: String?) {
        if (cancelApplication != null && cancelApplication.applyCancelStatus == 3 && cancelApplication.applyBy == 1) {
            // Old steps are removed first, so calling this again replaces the row instead of
            // adding steps after it.
            mBinding.llCancelStatus.removeAllViews()
            cancelApplication.processOfCancelingStatus?.forEachIndexed { index, s ->
                val itemWidth =
                    (getScreenWidth(context).toFloat() - dp2px(this, 40)) / 4
                // The item is inflated with no parent, which is why its layout params are set by
                // hand on the next line.
                val itemBinding = DataBindingUtil.inflate<ItemOrderDetailsCancelStatusBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_order_details_cancel_status,
                    null,
                    false
                )
                itemBinding.root.layoutParams = LinearLayout.LayoutParams(itemWidth.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
                itemBinding.tvCancelStatus.text = s
                // The branches are tested in order, so step 0 always gets the completed left
                // image, even when it is the only step; for example, with 4 steps and currentIndex
                // 1 the images are complete-left, complete-center, uncomplete-center,
                // uncomplete-right.
                val resId = when (index) {
                    0 -> {
                        R.mipmap.ic_cancel_status_complete_left
                    }
                    cancelApplication.processOfCancelingStatus!!.size - 1 -> {
                        if (cancelApplication.currentIndex >= cancelApplication.processOfCancelingStatus!!.size - 1)
                            R.mipmap.ic_cancel_status_complete_right
                        else
                            R.mipmap.ic_cancel_status_uncomplete_right
                    }
                    else -> {
                        if (cancelApplication.currentIndex >= index) R.mipmap.ic_cancel_status_complete_center
                        else R.mipmap.ic_cancel_status_uncomplete_center
                    }
                }
                itemBinding.ivCancelStatus.setImageResource(resId)
                mBinding.llCancelStatus.addView(itemBinding.root)
            }

            // 取消按钮：只有申请阶段才可以
            mBinding.tvAbort
                .visibility = if (cancelApplication.currentStatus == "Apply") {
                mBinding.tvAbort
                    .setOnClickListener { showAbortDialog(cancelApplication, it) }
                VISIBLE
            } else {
                GONE
            }
            // 查询退款状态
            mBinding.tvRefundStatus
                .visibility = if (cancelApplication.currentStatus == "Cancellation Approved" || cancelApplication.currentStatus == "Refund") {
                mBinding.tvRefundStatus
                    .setOnClickListener { openRefundDetails(code, it) }
                VISIBLE
            } else {
                GONE
            }
            this.visibility = VISIBLE
        } else {
            // With no request, or a request that fails the status or applicant check, the whole
            // card is hidden.
            this.visibility = GONE
        }
    }
}
