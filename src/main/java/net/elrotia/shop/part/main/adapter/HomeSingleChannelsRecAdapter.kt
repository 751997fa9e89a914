/*
 * Binds channel items into a layout chosen by the caller, showing each item's price and image.
 * Each cell is sized to a quarter of the screen width after fixed margins are removed.
 */
package net.elrotia.shop.part.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.ChannelsItemInfo

class HomeSingleChannelsRecAdapter(layoutId: Int, data: MutableList<ChannelsItemInfo>) :
    BaseQuickAdapter<ChannelsItemInfo, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: ChannelsItemInfo) {
        val layoutParams = holder.itemView.layoutParams
        // 50dp is removed before dividing by four. At 1080px and 3x density that is (1080 - 150) /
        // 4 = 232px.
        layoutParams.width = (getScreenWidth(context) - dp2px(context, 50)) / 4
        holder.itemView.layoutParams = layoutParams

        GoodsUtils.onMoneyText(holder.getView(R.id.tv_item_single_channels_price), item.price)
        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_item_single_channels), item.imageUrl)
    }

}
