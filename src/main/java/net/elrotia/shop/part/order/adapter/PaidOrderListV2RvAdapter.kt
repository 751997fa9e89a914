/*
 * Binds one order card per OrderListV2NetBean, with the set of buttons shown depending on the
 * tabPosition passed in at construction. convert fills in the store name, order number, amount,
 * delivery icon and status text. It then builds a nested vertical list of the order's goods using
 * OrderListGoodsRvAdapter. Clicks on a goods row are forwarded to this adapter's own item click
 * listener, so callers register one listener and receive the order's position.
 */
package net.elrotia.shop.part.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils

import net.elrotia.shop.R
import net.elrotia.shop.part.order.bean.net.OrderListItem
import net.elrotia.shop.part.order.bean.net.OrderListV2NetBean

/**
 * tabPosition is a private val, so it stays fixed for the adapter's life and a different tab needs
 * a new adapter instance.
 */
class PaidOrderListV2RvAdapter(private val tabPosition: Int, orderList: MutableList<OrderListV2NetBean>) : BaseQuickAdapter<OrderListV2NetBean, BaseViewHolder>(R.layout.item_paid_order_list_v2, orderList) {

    override fun convert(holder: BaseViewHolder, item: OrderListV2NetBean) {
        holder.getView<TextView>(R.id.tv_store_name).text = item.storeName
        holder.getView<TextView>(R.id.tv_order_no).text =
            context.resources.getString(R.string.order_no_colon) + " " + if (item.saleOrderStatus > 3) item.saleOrderCode else item.code


        val rvListOfGoods = holder.getView<RecyclerView>(R.id.rv_goods_list)
        // Each flag is set on every bind in both directions, because holders are recycled and
        // would otherwise keep the previous order's visibility.
        holder.setGone(R.id.tv_track_order, (tabPosition == 1 || tabPosition == 4))
        holder.setGone(R.id.tv_review_order, !item.isAllowedComment)
        // setVisible hides with INVISIBLE, so the more button keeps its space when hidden, unlike
        // the setGone calls around it.
        holder.setVisible(R.id.tv_more, item.isAllowedDelete || tabPosition == 3)
        holder.setGone(R.id.tv_cancel_refund, tabPosition != 3 || !item.applyAfterSale)
        holder.setGone(R.id.tv_buy_again, tabPosition != 4)
        holder.setText(R.id.tv_cancel_refund, if (tabPosition == 3) R.string.apply_for_return_refund else R.string.cancel_refund)


        // Tab 4 shows payAmount and every other tab shows saleOrderPayAmount.
        GoodsUtils.onMoneyText(
            holder.getView(R.id.tv_payment_amount_value), if (tabPosition == 4)
                item.payAmount
            else
                item.saleOrderPayAmount
        )

        val ivLogisticsType = holder.getView<ImageView>(R.id.iv_logistics_type)
        // The icon is reset to visible first because an earlier bind of this recycled view may
        // have set it to GONE in the else branch.
        ivLogisticsType.visibility = View.VISIBLE
        when (item.saleOrderDeliveryType) {
            1 -> ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_gs)
            2 -> ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_ds)
            3 -> ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_fbk)
            else -> ivLogisticsType.visibility = View.GONE
        }


        val tvOrderStatus = holder.getView<TextView>(R.id.tv_order_status)
        tvOrderStatus.visibility = View.VISIBLE
        // Statuses 2 and 3 share one label, and any code not listed hides the status text.
        when (item.saleOrderStatus) {
            1-> tvOrderStatus.text = "Pending Payment"
            2-> tvOrderStatus.text = "To be Shipped"
            3-> tvOrderStatus.text = "To be Shipped"
            4-> tvOrderStatus.text = "In Transit"
            7-> tvOrderStatus.text = "In Delivery"
            5-> tvOrderStatus.text = "Completed"
            -1-> tvOrderStatus.text = "Cancelled"
            -2-> tvOrderStatus.text = "Rejected"
            else -> tvOrderStatus.visibility = View.GONE
        }



        val itemDataList = item.items
        if (itemDataList != null && itemDataList.isNotEmpty()) {
            rvListOfGoods.visibility = View.VISIBLE
            rvListOfGoods.layoutManager = LinearLayoutManager(context)
            // A new nested adapter and layout manager are created on every bind, and the adapter
            // holds a copy of the goods list made by toMutableList.
            val rvGoodsRvAdapter = OrderListGoodsRvAdapter(itemDataList.toMutableList())
            rvListOfGoods.adapter = rvGoodsRvAdapter
            // A click on a goods row is reported as a click on the whole order
            rvGoodsRvAdapter.setOnItemClickListener { _, view, _ ->
                getOnItemClickListener()?.onItemClick(this@PaidOrderListV2RvAdapter, view, holder.absoluteAdapterPosition)
            }
        } else {
            // Hidden for orders whose items are null or empty, so a recycled holder does not show
            // the previous order's goods.
            rvListOfGoods.visibility = View.GONE
        }


    }

    inner class OrderListGoodsRvAdapter(goodsList: MutableList<OrderListItem>) : BaseQuickAdapter<OrderListItem, BaseViewHolder>(R.layout.item_order_list_of_goods, goodsList) {
        override fun convert(holder: BaseViewHolder, item: OrderListItem) {
            holder.getView<TextView>(R.id.tv_goods_name).text = item.title
            ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_image), item.image)
            // For example, spec "Red" with count 2 gives "Red  x2", with two spaces before the x.
            holder.getView<TextView>(R.id.tv_spec).text = item.spec + "  x" + item.count
        }
    }
}
