/*
 * Binds shortcut entries into a layout chosen by the caller. Each entry shows a primary icon and
 * name, plus an optional second icon and label. The cell width depends on how many entries the
 * list holds.
 */
package net.elrotia.shop.part.main.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.ShortcutViewBean

class ShortcutHomeAdapter(layoutId: Int, data: MutableList<ShortcutViewBean>) :
    BaseQuickAdapter<ShortcutViewBean, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: ShortcutViewBean) {

        val layoutParams = holder.itemView.layoutParams
        // Up to four entries share the usable width equally, while five or more entries each take
        // a fifth of it. For example, 3 items at 1080px and 3x density give (1080 - 60) / 3 =
        // 340px each.
        val nums = if (data.size <= 4) data.size else 5
        layoutParams.width = (getScreenWidth(context) - dp2px(context, 20)) / nums
        holder.itemView.layoutParams = layoutParams

        holder.setText(R.id.tv_kong_kim_desc1, item.name)

        // The second label shows only when both icon1 and name1 are non-empty, and a null counts
        // as length 0. The second icon below depends on icon1 alone.
        if (item.icon1?.length ?: 0 > 0 && item.name1?.length ?: 0 > 0) {
            holder.setVisible(R.id.tv_kong_kim_desc2, true)
            holder.setText(R.id.tv_kong_kim_desc2, item.name1)
        } else {
            holder.setVisible(R.id.tv_kong_kim_desc2, false)
        }

        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_kong_kim_icon1), item.icon, R.drawable.shape_circle_placeholder_ed)

        if (!TextUtils.isEmpty(item.icon1)) {
            holder.setVisible(R.id.iv_kong_kim_icon2, true)
            ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_kong_kim_icon2), item.icon1, R.drawable.shape_circle_placeholder_ed)

        } else {
            holder.setVisible(R.id.iv_kong_kim_icon2, false)
        }
    }

}
