/*
 * Binds one line of text for each order change-history entry: convert gets the text from
 * buildChangeLogText and hides the divider under the last row. The text is a creation message for
 * a first entry, or otherwise a status-change message, optionally followed by a
 * commission-adjustment line and a reason line. getStatusText turns each status id into a label.
 */
package net.elrotia.shop.part.kforce.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.manager.UserManager

import net.elrotia.shop.R
import net.elrotia.shop.part.kforce.bean.KForceChangeHistoryBean
import net.elrotia.shop.part.kforce.util.KForceStatus
import net.elrotia.shop.part.kforce.util.KForceUtils

class ChangeHistoryRvAdapter(kForceChangeHistoryBeans: MutableList<KForceChangeHistoryBean>) :
    BaseQuickAdapter<KForceChangeHistoryBean, BaseViewHolder>(
        R.layout.item_k_force_order_change_history, kForceChangeHistoryBeans
    ) {
    override fun convert(holder: BaseViewHolder, item: KForceChangeHistoryBean) {
        val tvLog = holder.getView<TextView>(R.id.tv_change_log)
        val ctx = holder.itemView.context
        tvLog.text = buildChangeLogText(ctx, item)
        // Only the last position hides the divider: with 3 items, positions 0 and 1 show it and
        // position 2 hides it. Both cases are set because rows are recycled.
        holder.getView<ImageView>(R.id.image_divider)
            .visibility =
            if (holder.adapterPosition != data.size - 1) View.VISIBLE else View.GONE

    }


    private fun buildChangeLogText(ctx: Context, item: KForceChangeHistoryBean): String {
        // Formats the time in the user's time zone from UserManager.
        val time = KForceUtils.isoZToDateTime(item.createdTime, UserManager.getTimeZone())
        val toStatus = getStatusText(ctx, item.toStatus)
        // An entry with no previous status that moves to status 1 counts as creation and returns
        // early, without amount or reason lines.
        if (item.fromStatus == null && item.toStatus == 1) {
            return ctx.getString(R.string.kforce_log_created, time, toStatus)
        }
        val fromStatus =
            item.fromStatus?.let { getStatusText(ctx, it) } ?: ""
        val base = ctx.getString(R.string.kforce_log_status_changed, time, fromStatus, toStatus)
        val sb = StringBuilder(base)

        // Handle commission amount adjustments
        val fromAmount = item.fromCommissionAmount
        val toAmount = item.toCommissionAmount
        // The adjustment line is added only when both amounts exist and differ. For example,
        // amounts 10 and 8 add it, while equal amounts or a missing one add nothing.
        if (fromAmount != null && toAmount != null && fromAmount != toAmount) {
            sb.append(
                "\n" + ctx.getString(
                    R.string.kforce_log_commission_adjusted,
                    UserManager.getCurrency(), KForceUtils.formatMoney(fromAmount),
                    KForceUtils.formatMoney(toAmount)
                )
            )
        }
        // Add reason if present
        if (item.operatorReason != null && !item.operatorReason!!.isBlank()) {
            sb.append("\n" + ctx.getString(R.string.kforce_log_reason, item.operatorReason))
        }
        return sb.toString()
    }

    private fun getStatusText(ctx: Context, status: Int): String {
        // If labelRes returns 0, the label is empty instead of calling getString with an invalid
        // id.
        val res = KForceStatus.labelRes(status)
        return if (res != 0) ctx.getString(res) else ""
    }
}
