/*
 * Binds station messages to list rows by filling the time, title, content and sender avatar, then
 * applying read-state styling. updateReadState is public, so it can also restyle a holder that is
 * already bound without a full rebind. It toggles the unread dot and moves the title, time and
 * content between lighter colours for read items and darker ones for unread items.
 */
package net.elrotia.shop.part.message.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.k_msg.beans.StationMessageData
import net.elrotia.shop.R

class StationMessageListRvAdapter(data: MutableList<StationMessageData>) :
    BaseQuickAdapter<StationMessageData, BaseViewHolder>(R.layout.msg_item_station_message_list, data) {

    override fun convert(
        holder: BaseViewHolder,
        item: StationMessageData
    ) {

        // Formats the time with this pattern in the country's time zone, falling back to
        // Africa/Nairobi when either the country info or its time zone is null.
        holder.setText(
            R.id.tv_time,
            TimeUtil.getTimeForTimeZone(
                item.createTime,
                "dd MMM yyyy  HH:mm",
                UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
            )
        )
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)

        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_avatar), item.senderAvatar)

        updateReadState(holder, item.hasRead)
    }

    public fun updateReadState(holder: BaseViewHolder, hasRead: Boolean) {
        holder.setVisible(R.id.view_dot, !hasRead)   // 已读隐藏点
        // Titles are data_gray_666 when read and data_black_333333 when unread, while time and
        // content go from data_gray_666 when unread to data_gray_999 when read.
        holder.setTextColor(R.id.tv_title, context.resources.getColor(if (hasRead) R.color.data_gray_666 else R.color.data_black_333333))
        holder.setTextColor(R.id.tv_time, context.resources.getColor(if (hasRead) R.color.data_gray_999 else R.color.data_gray_666))
        holder.setTextColor(R.id.tv_content, context.resources.getColor(if (hasRead) R.color.data_gray_999 else R.color.data_gray_666))
    }
}
