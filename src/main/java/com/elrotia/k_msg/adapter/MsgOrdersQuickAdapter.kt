/*
 * Binds one order record into a row of the order list: order number, the first item's image,
 * creation time, order and paid amounts, item count, and a status label with a matching color.
 * Each row is inflated from one layout. convert runs for each row it is given and writes every one
 * of these views again, so a recycled row takes on the new order's values.
 */
package com.elrotia.k_msg.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.k_msg.R
import com.elrotia.k_msg.beans.OrderData

class MsgOrdersQuickAdapter(orderList: MutableList<OrderData>) : BaseQuickAdapter<OrderData, BaseViewHolder>(
    R.layout.msg_item_orders, orderList) {
    override fun convert(holder: BaseViewHolder, item: OrderData) {
        holder.getView<TextView>(R.id.tv_order_no).text = "Order No. ${item.code}"
        // getOrNull stops an empty item list from throwing, and the image url passed on is then
        // null.
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_goods_image),item.items?.getOrNull(0)?.image)
        // When the user's country info or its time zone is missing, the time is formatted in a
        // fixed fallback zone instead.
        holder.getView<TextView>(R.id.tv_order_time).text = "Order Date: ${TimeUtil.getTimeForTimeZone(
            item.createdTime, "dd MMM, yyyy HH:mm", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")}"
        GoodsUtils.onMoneyText(holder.getView(R.id.tv_order_amount), item.orderAmount)
        GoodsUtils.onMoneyText(holder.getView(R.id.tv_pay_amount), item.payAmount)
        // The count view is hidden only when items is null; an empty list still shows "0 Items".
        holder.getView<TextView>(R.id.tv_goods_count).visibility = if (item.items!=null) {
            holder.getView<TextView>(R.id.tv_goods_count).text = "${item.items?.size} Items"
            View.VISIBLE
        }else {
            View.GONE
        }
        // The label text and its color come from two separate whens whose groups differ. For
        // example, status 7 reads "In Delivery" but gets the default color from the second when.
        when (item.status) {
            1 -> {
                holder.getView<TextView>(R.id.tv_order_status).text = "Pending Payment"
            }
            2, 3 -> {
                holder.getView<TextView>(R.id.tv_order_status).text = "To be Shipped"
            }
            4 -> {
                holder.getView<TextView>(R.id.tv_order_status).text = "In Transit"
            }
            7 -> {
                holder.getView<TextView>(R.id.tv_order_status).text = "In Delivery"
            }
            -1 -> {
                holder.getView<TextView>(R.id.tv_order_status).text = "Cancelled"
            }
            -2 -> {
                holder.getView<TextView>(R.id.tv_order_status).text = "Rejected"
            }
            else -> {
                // Any status not matched above, such as 0 or an unknown code, is labeled
                // Completed.
                holder.getView<TextView>(R.id.tv_order_status).text = "Completed"
            }
        }
        // Status 4 shares the color of 2 and 3. Status 7 and every unlisted status fall to the
        // dark default color.
        when (item.status) {
            1 -> {
                holder.getView<TextView>(R.id.tv_order_status).setTextColor(context.resources.getColor(R.color.green))
            }
            2, 3, 4 -> {
                holder.getView<TextView>(R.id.tv_order_status).setTextColor(context.resources.getColor(R.color.data_red_dd3131))
            }
            -1, -2 -> {
                holder.getView<TextView>(R.id.tv_order_status).setTextColor(context.resources.getColor(R.color.data_gray_666))
            }
            else -> {
                holder.getView<TextView>(R.id.tv_order_status).setTextColor(context.resources.getColor(R.color.data_black_333333))
            }
        }
    }
}
