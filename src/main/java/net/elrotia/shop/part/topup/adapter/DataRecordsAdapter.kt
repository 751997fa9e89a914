/*
 * Turns each data-bundle order record into a row with its name, creation time and a status line.
 * The status text and colour come from orderStatus. A refund line is added only for failed orders
 * whose payStatus is 3, 4 or 5.
 */
package net.elrotia.shop.part.topup.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil

import net.elrotia.shop.R
import net.elrotia.shop.part.topup.bean.DataRecordsBean

class DataRecordsAdapter(data: MutableList<DataRecordsBean>?) : BaseQuickAdapter<DataRecordsBean, BaseViewHolder>(R.layout.item_data_records, data) {
    override fun convert(holder: BaseViewHolder, item: DataRecordsBean) {
        holder.setText(R.id.tv_records_value, item.dataName)
        val orderStatus = item.orderStatus
        val payStatus = item.payStatus
        var mainTitle = ""
        var subTitle = ""
        var orderStatusColor = context.resources.getColor(R.color.data_color_02A951)
        var payStatusColor = context.resources.getColor(R.color.color_f69208)
        val paymentFailedTextColor = context.resources.getColor(R.color.color_red_DD3131)
        // The order colour starts green and the payment colour starts orange. Created and
        // Processing take the orange, and Failed ends up red. A code outside 1 to 5 leaves an
        // empty title in green.
        when (orderStatus) {
            1 -> {
                mainTitle = "Created"
                orderStatusColor = payStatusColor
            }
            2 -> {
                mainTitle = "Processing"
                orderStatusColor = payStatusColor
            }
            3 -> {
                mainTitle = "Success"
            }
            4 -> {
                mainTitle = "Failed"
                // The payment line for a refunded order copies orderStatusColor before it is
                // turned red below, so it stays green. A refund in progress keeps the orange, and
                // a failed refund is red.
                when (payStatus) {
                    3 -> {
                        subTitle = "(Refund in progress)"
                    }
                    4 -> {
                        subTitle = "(Refunded successfully)"
                        payStatusColor = orderStatusColor
                    }
                    5 -> {
                        subTitle = "(Refunded fail)"
                        payStatusColor = paymentFailedTextColor
                    }
                }
                orderStatusColor = paymentFailedTextColor
            }
            5 -> {
                mainTitle = "Cancelled"
            }
        }
        // createTime is multiplied by 1000 to convert seconds into the milliseconds the formatter
        // expects. For example, 1700000000 becomes 1700000000000.
        val showTime = TimeUtil.getFormatEnDate(item.createTime * 1000, "dd MMM, yyyy HH:mm")
        holder.setText(R.id.tv_records_time, showTime)
        holder.setText(R.id.tv_records_status, mainTitle)
        holder.setTextColor(R.id.tv_records_status, orderStatusColor)
        // The payment line is hidden whenever no subtitle was chosen. That covers every case
        // except Failed combined with payStatus 3, 4 or 5.
        holder.setGone(R.id.tv_pay_status, TextUtils.isEmpty(subTitle))
        if (!TextUtils.isEmpty(subTitle)) {
            holder.setText(R.id.tv_pay_status, subTitle)
            holder.setTextColor(R.id.tv_pay_status, payStatusColor)
        }

    }
}
