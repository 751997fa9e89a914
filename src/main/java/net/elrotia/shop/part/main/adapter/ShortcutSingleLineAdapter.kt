/*
 * Binds shortcut entries into a layout chosen by the caller, showing only the primary icon with a
 * placeholder drawable and the name. Every cell gets a fixed fifth of the usable width.
 */
package net.elrotia.shop.part.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.ShortcutViewBean

class ShortcutSingleLineAdapter(layoutId: Int, data: MutableList<ShortcutViewBean>) :
    BaseQuickAdapter<ShortcutViewBean, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: ShortcutViewBean) {

        val layoutParams = holder.itemView.layoutParams
        // The divisor is always 5 whatever the list size, so at 1080px and 3x density each cell is
        // (1080 - 60) / 5 = 204px.
        layoutParams.width = (getScreenWidth(context) - dp2px(context, 20)) / 5
        holder.itemView.layoutParams = layoutParams
        holder.setText(R.id.tv_kong_kim_desc1, item.name)

        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_kong_kim_icon1), item.icon, R.drawable.shape_circle_placeholder_ed)

    }

}
