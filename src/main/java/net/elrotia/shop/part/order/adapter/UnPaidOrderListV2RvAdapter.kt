/*
 * Binds unpaid order cards, each showing the order number, the creation date in the user's country
 * time zone, the payment amounts and a horizontal strip of goods images. convert chooses between a
 * single payment amount and a split into pre-payment plus total. It then builds a nested
 * UnpaidOrderListOfGoodsListRvAdapter for each card. Clicks on any image in the strip are
 * forwarded to this adapter's item click listener with the order's position.
 */
package net.elrotia.shop.part.order.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.GoodsUtils

import net.elrotia.shop.R
import net.elrotia.shop.part.order.bean.net.OrderListItem
import net.elrotia.shop.part.order.bean.net.OrderListV2NetBean

class UnPaidOrderListV2RvAdapter (orderList: MutableList<OrderListV2NetBean>) : BaseQuickAdapter<OrderListV2NetBean, BaseViewHolder>(R.layout.item_un_paid_order_list_v2,orderList) {

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: OrderListV2NetBean) {
        // Unlike the paid list, no space is added between the label and the number, and code is
        // used whatever the status.
        holder.getView<TextView>(R.id.tv_order_no).text =
            context.resources.getString(R.string.order_no_colon) + item.code
        // Falls back to the Africa/Nairobi zone when UserManager has no country info or no time
        // zone.
        holder.getView<TextView>(R.id.tv_order_date).text = TimeUtil.getTimeForTimeZone(
            item.createdAt,
            "dd MMM, yyyy HH:mm",
            UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
        )

        // The pre-payment row shows only when preAmount is nonzero and differs from payAmount; for
        // example, payAmount 500 with preAmount 200 shows both values under the total label, while
        // a preAmount of 0 or 500 shows a single payment amount.
        if (item.payAmount == item.preAmount || item.preAmount == 0) {
            holder.setGone(R.id.tv_pre_payment_amount_value, true)
            holder.setGone(R.id.tv_pre_payment_amount, true)
            holder.getView<TextView>(R.id.tv_payment_amount)
                .text = context.resources.getString(R.string.payment_amount_colon)
        } else {
            holder.setGone(R.id.tv_pre_payment_amount_value, false)
            holder.setGone(R.id.tv_pre_payment_amount, false)
            holder.getView<TextView>(R.id.tv_payment_amount)
                .text = context.resources.getString(R.string.total_holo)
            //pre payment
            GoodsUtils.onMoneyText(holder.getView(R.id.tv_pre_payment_amount_value), item.preAmount)
        }
        //pay against total price
        GoodsUtils.onMoneyText(holder.getView(R.id.tv_payment_amount_value), item.payAmount)

        val itemDataList = item.items
        // Hidden when items are null or empty; otherwise the strip gets a new adapter on each
        // bind.
        holder.setGone(R.id.rv_goods_list, itemDataList.isNullOrEmpty())
        if (itemDataList != null && itemDataList.isNotEmpty()) {
            val rvListOfGoods = holder.getView<RecyclerView>(R.id.rv_goods_list)
            rvListOfGoods.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val rvGoodsRvAdapter = UnpaidOrderListOfGoodsListRvAdapter(itemDataList.toMutableList())
            rvListOfGoods.adapter = rvGoodsRvAdapter
            // A click on a goods image is reported as a click on the whole order
            rvGoodsRvAdapter.setOnItemClickListener { _, view, _ ->
                getOnItemClickListener()?.onItemClick(this@UnPaidOrderListV2RvAdapter, view, holder.absoluteAdapterPosition)
            }
        }


    }

    inner class UnpaidOrderListOfGoodsListRvAdapter(items: MutableList<OrderListItem>) : BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.item_unpaid_order_list_of_goods_list, items) {
        override fun convert(holder: BaseViewHolder, item: OrderListItem) {
            // The item layout's root view must be an ImageView, or this cast throws a
            // ClassCastException.
            ImageBindingAdapter.loadImageUrl(holder.itemView as ImageView, item.image)
        }

    }
}
