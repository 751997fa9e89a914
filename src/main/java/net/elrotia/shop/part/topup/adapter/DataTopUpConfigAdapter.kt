/*
 * Shows each data-bundle plan as a card with its size and unit, the price after the voucher, an
 * optional SMS/WhatsApp extras line and a voucher-highlight background. isItemClickAble greys out
 * or colours the size and price on every row, and changing it calls notifyDataSetChanged so all
 * rows rebind.
 */
package net.elrotia.shop.part.topup.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.utils.GoodsUtils

import net.elrotia.shop.R
import net.elrotia.shop.part.topup.bean.DataTopUpConfigBean

class DataTopUpConfigAdapter(data: MutableList<DataTopUpConfigBean.ItemBean>?) : BaseQuickAdapter<DataTopUpConfigBean.ItemBean, BaseViewHolder>(R.layout.item_data_top_up_config, data) {
    var isItemClickAble: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: DataTopUpConfigBean.ItemBean) {
        holder.setText(R.id.tv_data_value, "${item.dataValue}${item.unit}")
        val tvDataPayAmount = holder.getView<TextView>(R.id.tv_data_pay_amount)
        // The voucher is subtracted before toInt(), which truncates any fractional part of the
        // result.
        GoodsUtils.onMoneyText(tvDataPayAmount, (item.amount - item.voucherDiscount).toInt())
        var whatAppText = ""
        // Builds the extras line. smsValue 50 alone gives "+50SMS". With whatsApp 1 as well, it
        // becomes "+50SMS and" followed by "WhatsApp" on a new line. WhatsApp alone gives just
        // "WhatsApp", and with neither the view is hidden.
        if (item.smsValue > 0) {
            whatAppText = "+${item.smsValue}SMS"
        }
        if (item.whatsApp == 1) {
            if (!TextUtils.isEmpty(whatAppText)) {
                whatAppText += " and\n"
            }
            whatAppText += "WhatsApp"
        }
        holder.setGone(R.id.tv_data_what_app_text, TextUtils.isEmpty(whatAppText))
        holder.setText(R.id.tv_data_what_app_text, whatAppText)
        holder.itemView.setBackgroundResource(if (item.voucherDiscount > 0) R.drawable.shape_data_top_up_item_bg_use_voucher else R.drawable.shape_data_top_up_item_bg)
        holder.setTextColor(R.id.tv_data_value, context.resources.getColor(if (isItemClickAble) R.color.color_font_333333 else R.color.color_cccccc))
        holder.setTextColor(R.id.tv_data_pay_amount, context.resources.getColor(if (isItemClickAble) R.color.color_00ad45 else R.color.color_cccccc))
    }
}
