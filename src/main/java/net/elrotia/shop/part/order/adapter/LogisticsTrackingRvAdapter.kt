/*
 * Binds each logistics tracking entry. The text is rendered into tv_tracking_text by
 * OrderLogisticUtils, and the date is formatted in the user's time zone. The row at adapter
 * position 0 gets darker text, dot and line colours than every other row.
 */
package net.elrotia.shop.part.order.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager

import net.elrotia.shop.R
import net.elrotia.shop.bean.OrderLogContentBean
import net.elrotia.shop.part.order.OrderLogisticUtils
import net.elrotia.shop.part.order.bean.net.OrderLogBean

class LogisticsTrackingRvAdapter(tracks: MutableList<OrderLogBean>) : BaseQuickAdapter<OrderLogBean, BaseViewHolder>(R.layout.item_logistics_tracking, tracks) {

    override fun convert(holder: BaseViewHolder, item: OrderLogBean) {
        val list = ArrayList<OrderLogContentBean>()
        // Null content is passed as an empty string; the list handed over is a new empty copy on
        // each bind.
        OrderLogisticUtils.getOrderLogContentList(0, 0, holder.getView<TextView>(R.id.tv_tracking_text), item.content
                ?: "", list.toMutableList())
        holder.getView<TextView>(R.id.tv_tracking_date).text = TimeUtil.getTimeForTimeZone(item.createdAt, UserManager.getTimeZone())
        // Both branches set all four views, so a recycled holder never keeps the other style;
        // position 0 gets the dark colours.
        if (holder.absoluteAdapterPosition == 0) {
            holder.getView<TextView>(R.id.tv_tracking_text).setTextColor(context.resources.getColor(R.color.data_black_333333));
            holder.getView<TextView>(R.id.tv_tracking_date).setTextColor(context.resources.getColor(R.color.data_black_333333));
            holder.getView<View>(R.id.view_dot).setBackgroundResource(R.drawable.shape_circle_666);
            holder.getView<View>(R.id.view_line).setBackgroundColor(context.resources.getColor(R.color.data_gray_666));
        } else {
            holder.getView<TextView>(R.id.tv_tracking_text).setTextColor(context.resources.getColor(R.color.data_gray_999));
            holder.getView<TextView>(R.id.tv_tracking_date).setTextColor(context.resources.getColor(R.color.data_gray_999));
            holder.getView<View>(R.id.view_dot).setBackgroundResource(R.drawable.shape_circle_ccc);
            holder.getView<View>(R.id.view_line).setBackgroundColor(context.resources.getColor(R.color.data_color_ededed));
        }
    }
}
