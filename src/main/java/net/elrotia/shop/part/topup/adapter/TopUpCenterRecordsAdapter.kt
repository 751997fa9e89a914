/*
 * Lists top-up records as a multi-type list. Month header rows show a description, a total and the
 * savings; child rows show one top-up's amount, savings, status and time. Each RecordsBean's item
 * type picks the layout registered in init, and convert branches on the holder's view type. In
 * both row kinds, savings are amount minus paymentAmount, formatted through
 * GoodsUtils.getUnitPrice.
 */
package net.elrotia.shop.part.topup.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.GoodsUtils

import net.elrotia.shop.R
import net.elrotia.shop.part.topup.bean.RecordsBean

class TopUpCenterRecordsAdapter(recordsBeanList: MutableList<RecordsBean>?) : BaseMultiItemQuickAdapter<RecordsBean, BaseViewHolder>(recordsBeanList) {

    companion object {
        const val MONTH_ITEM_TYPE = 2
        const val CHILD_ITEM_TYPE = 1
    }

    /**
     * Type 2 maps to the month header layout and type 1 to the child layout. An item whose type is
     * neither has no layout registered here.
     */
    init {
        addItemType(MONTH_ITEM_TYPE, R.layout.item_topup_records_month_layout)
        addItemType(CHILD_ITEM_TYPE, R.layout.item_topup_records_child_layout)
    }

    /**
     * Maps a status code to a label and colour. Codes 2 and 3 both read "Processed", and 5 to 7
     * read "Failed". Any unlisted code clears the text but leaves whatever colour the recycled
     * view already had.
     */
    fun setStatusText(statusTextView: TextView, status: Int) {
        when (status) {
            1 -> {
            statusTextView.text = "Created"
            statusTextView.setTextColor(context.resources.getColor(R.color.color_858B9C))

        }
            2 -> {
            statusTextView.text = "Processed"
            statusTextView.setTextColor(context.resources.getColor(R.color.color_F5A623))

        }
            3 -> {
            statusTextView.text = "Processed"
            statusTextView.setTextColor(context.resources.getColor(R.color.color_F5A623))

        }
            4 -> {
            statusTextView.text = "Successful"
            statusTextView.setTextColor(context.resources.getColor(R.color.data_color_02A951))

        }
            5, 6, 7 -> {
            statusTextView.text = "Failed"
            statusTextView.setTextColor(context.resources.getColor(R.color.color_F50000));
        }
            8 -> {
            statusTextView.text = "Canceled"
            statusTextView.setTextColor(context.resources.getColor(R.color.color_858B9C))
        }
            9 -> {
            statusTextView.text = "Failed"
            statusTextView.setTextColor(context.resources.getColor(R.color.color_F50000));
            statusTextView.text = ""
        }
            else -> {
            statusTextView.text = ""
        }
        }
    }


    override fun convert(holder: BaseViewHolder, item: RecordsBean) {
        if (holder.itemViewType == MONTH_ITEM_TYPE) {
            holder.setText(R.id.tv_month, item.description)
            // For example, an amount of 500 with a paymentAmount of 450 shows a saving of 50.
            holder.setText(R.id.tv_month_total, "Total:${GoodsUtils.getUnitPrice(item.amount)}")
            holder.setText(R.id.tv_month_save, "(Save:" + GoodsUtils.getUnitPrice(item.amount - item.paymentAmount) + ")")
        } else {
            holder.setText(R.id.tv_topup_amount, GoodsUtils.getUnitPrice(item.amount))
            // Child rows hide the savings text only when the difference is exactly 0; a negative
            // difference is still shown.
            if (item.amount - item.paymentAmount == 0) {
                holder.setGone(R.id.tv_topup_save, true)
            } else {
                holder.setGone(R.id.tv_topup_save, false)
                holder.setText(R.id.tv_topup_save, "(Save:" + GoodsUtils.getUnitPrice(item.amount - item.paymentAmount) + ")")
            }
            val recordsTypeTextView = holder.getView<TextView>(R.id.tv_topup_status)
            setStatusText(recordsTypeTextView, item.status)



            // createTime is scaled from seconds to milliseconds and formatted in the time zone
            // from the user's country info. If that info is null, the zone argument passed is
            // null.
            val timeText = TimeUtil.getTimeForTimeZone(item.createTime *1000, "dd MMM, yyyy HH:mm", UserManager.getCountryInfo()?.timeZone)
            holder.setText(R.id.tv_topup_time, timeText)
        }
    }


}
