/*
 * Renders the payment notice card on the order details screen. At status 1 it lists the unpaid
 * notices one per line and hides the card if there are none. Above status 1, with payMethod 2 or
 * 3, it shows a status box with the paid state and the package state. In every other case the card
 * is hidden. The underlined "how" link opens HowCodDialogFragment, and the refresh tap is passed
 * on to refreshCodPayStatusListener, which the host sets.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutOrderDetailsNoticeBinding
import net.elrotia.shop.part.order.bean.OrderDetailsNoticeViewBean
import net.elrotia.shop.part.order.fragment.HowCodDialogFragment

class OrderDetailsNoticeLayout : BaseConstraintLayout<LayoutOrderDetailsNoticeBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        // Applies the same 10dp padding on all four sides.
        dp2px(10).apply {
            setPadding(this, this, this, this)
        }
        background = ContextCompat.getDrawable(context, R.drawable.shape_home_card)
        // Assigning flags replaces all of the paint's flags, including antialiasing, so
        // antialiasing has to be turned back on after this line.
        mBinding.tvHowCod.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        mBinding.tvHowCod.paint.isAntiAlias = true //抗锯齿

        mBinding.tvHowCod.setOnClickListener {
            // If the view's context is not itself a FragmentActivity, such as a wrapped context,
            // the tap does nothing.
            if (context is FragmentActivity) {
                HowCodDialogFragment().show((context as FragmentActivity).supportFragmentManager, "how cod");
            }
        }
        mBinding.tvRefreshPayStatus.setOnClickListener {
            refreshCodPayStatusListener?.onClick(it)
        }
    }

    /**
     * Read at click time, so it may be assigned after initView.
     */
    var refreshCodPayStatusListener: View.OnClickListener? = null

    fun setNoticeView(noticeViewBean: OrderDetailsNoticeViewBean) {
        if (noticeViewBean.status == 1) {
            mBinding.tvUnpaidTips.isVisible = noticeViewBean.unpaidNotices.isNullOrEmpty().not()
            if (noticeViewBean.unpaidNotices.isNullOrEmpty().not()) {
                visibility = VISIBLE
                mBinding.clCodStatusContainer.isVisible = false

                // For example, ["A", "B"] becomes "A\nB". A newline goes before every notice
                // except the first, so there is no trailing newline.
                val noticeText = buildString {
                    noticeViewBean.unpaidNotices?.forEachIndexed { index, it ->
                        if (index > 0) append("\n")
                        append(it)
                    }
                }
                mBinding.tvUnpaidTips.text = noticeText
            } else {
                visibility = GONE
            }
        } else if (noticeViewBean.status > 1 && (noticeViewBean.payMethod == 3 || noticeViewBean.payMethod == 2)) {
            visibility = VISIBLE
            mBinding.tvUnpaidTips.isVisible = false
            mBinding.clCodStatusContainer.isVisible = true
            // Only codPaymentStatus 2 counts as paid and shows in green. Any other value shows
            // "Unpaid" in dark text.
            mBinding.tvCodPayStatus.text = if (noticeViewBean.codPaymentStatus == 2) "Paid" else "Unpaid"
            mBinding.tvCodPayStatus.setTextColor(
                context.resources.getColor(
                    if (noticeViewBean.codPaymentStatus == 2) R.color.color_44b65b else R.color.data_black_333333
                )
            )
            // Codes 0 and 2, and any code not listed, all show "In transit".
            mBinding.tvCodPackageStatus.text = when (noticeViewBean.codPackageState) {
                -1 -> "Cancelled"
                0 -> "In transit"
                -2 -> "Rejected"
                1 -> "Pending ship"
                2 -> "In transit"
                3 -> "Pending sign"
                4 -> "Signed"

                else -> "In transit"
            }
        } else {
            // Reached for status 0 or below, and for later statuses with any payMethod other than
            // 2 or 3.
            visibility = GONE
        }
    }

}
