/*
 * Binds commission-order rows: the order numbers, a status label whose text and color follow
 * KForceStatus, the original commission, the settled amount for deposited orders, and the creation
 * date in the user's time zone. Each row has a copy action for the commission order number and a
 * change-history action that passes the bound item to the listener given through
 * setOnChangeHistoryClickListener. Because rows are recycled, each bind sets the status visibility
 * and the actual-amount block again in every branch.
 */
package net.elrotia.shop.part.kforce.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.manager.UserManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.elrotia.shop.R
import net.elrotia.shop.part.kforce.bean.KForceOrderDetailBean
import net.elrotia.shop.part.kforce.util.KForceStatus
import net.elrotia.shop.part.kforce.util.KForceUtils

class CommissionOrderListV2RvAdapter(kForceOrderDetailBeans: MutableList<KForceOrderDetailBean>) :
    BaseQuickAdapter<KForceOrderDetailBean, BaseViewHolder>(
        R.layout.item_k_force_commission_order,
        kForceOrderDetailBeans
    ) {

    /**
     * Stays null until setOnChangeHistoryClickListener is called; before that, a change-history
     * tap only reaches analytics.
     */
    private var onChangeHistoryClickListener: OnChangeHistoryClickListener? = null

    interface OnChangeHistoryClickListener {
        fun onChangeHistoryClick(item: KForceOrderDetailBean)
    }

    override fun convert(holder: BaseViewHolder, item: KForceOrderDetailBean) {
        holder.getView<TextView>(R.id.tv_commission_order_no).text = item.sn
        holder.getView<TextView>(R.id.tv_sales_order_no).text = item.saleOrderSn
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        // Reset to visible on every bind because a recycled row may have been hidden by the else
        // branch for an unknown status.
        tvStatus.isVisible = true
        when (item.status) {
            KForceStatus.PENDING_ACTIVATION -> {
                tvStatus.text = context.getString(R.string.kforce_status_pending_activation)
            }

            KForceStatus.ACTIVATED -> {
                tvStatus.text = context.getString(R.string.kforce_status_activated)
            }

            KForceStatus.UNDER_REVIEW -> {
                tvStatus.text = context.getString(R.string.kforce_status_under_review)
            }

            KForceStatus.PENDING_DEPOSIT -> {
                tvStatus.text = context.getString(R.string.kforce_status_pending_deposit)
            }

            KForceStatus.DEPOSITED_TO_WALLET -> {
                tvStatus.text = context.getString(R.string.kforce_status_deposited_to_wallet)
            }

            KForceStatus.ON_HOLD -> {
                tvStatus.text = context.getString(R.string.kforce_status_on_hold)
            }

            KForceStatus.CANCELLED -> {
                tvStatus.text = context.getString(R.string.Cancelled)
            }

            else -> {
                // Any status not listed above shows no label.
                tvStatus.isVisible = false
            }
        }
        // The color is set even when the label is hidden. On-hold and cancelled use gray; every
        // other status, unknown ones included, uses red.
        if (item.status == KForceStatus.ON_HOLD || item.status == KForceStatus.CANCELLED) {
            tvStatus.setTextColor(context.resources.getColor(R.color.gray_99))
        } else {
            tvStatus.setTextColor(context.resources.getColor(R.color.address_red_dd3131))
        }
        holder.getView<TextView>(R.id.tv_original_amount).text =
            KForceUtils.formatMoney(item.totalAgentCommissionAmount)

        // The settled amount appears only for deposited orders. Both branches set visibility so a
        // recycled row does not keep a stale block.
        if (item.status == KForceStatus.DEPOSITED_TO_WALLET) {
            holder.getView<ConstraintLayout>(R.id.cl_actual_amount)
                .visibility = View.VISIBLE

            holder.getView<TextView>(R.id.tv_actual_amount).text =
                KForceUtils.formatMoney(item.settlementAgentCommissionAmount)
        } else {
            holder.getView<ConstraintLayout>(R.id.cl_actual_amount)
                .visibility = View.GONE
        }

        holder.getView<TextView>(R.id.tv_time).text =
            KForceUtils.formatIsoZToDayMonYear(item.createdTime, UserManager.getTimeZone())

        // The listeners are set again on each bind so each lambda captures this row's current
        // item, replacing the listener from the row's previous item.
        holder.getView<TextView>(R.id.tv_copy_to_clipboard).setOnClickListener { v ->
            KForceUtils.copyToClipboard(item.sn)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        holder.getView<TextView>(R.id.tv_change_history).setOnClickListener { v ->
            onChangeHistoryButtonClick(item, v)
        }
    }

    /**
     * The analytics event is tracked whether or not a listener is set.
     */
    private fun onChangeHistoryButtonClick(item: KForceOrderDetailBean, view: View) {
        onChangeHistoryClickListener?.onChangeHistoryClick(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun setOnChangeHistoryClickListener(listener: OnChangeHistoryClickListener) {
        this.onChangeHistoryClickListener = listener
    }
}
