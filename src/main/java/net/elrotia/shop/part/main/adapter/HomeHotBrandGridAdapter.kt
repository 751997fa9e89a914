/*
 * Shows up to two brand icons per cell and hides the second icon and its companion view when icon2
 * is empty. Cells are sized to about a quarter of the screen width, with spacing on the right.
 */
package net.elrotia.shop.part.main.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.HomeHotBrandViewBean

class HomeHotBrandGridAdapter(data: MutableList<HomeHotBrandViewBean>) :
    BaseQuickAdapter<HomeHotBrandViewBean, BaseViewHolder>(R.layout.item_home_hot_brand, data) {
    override fun convert(holder: BaseViewHolder, item: HomeHotBrandViewBean) {
        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_brand1), item.icon1)
        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_brand2), item.icon2)

        holder.setGone(R.id.iv_brand2,TextUtils.isEmpty(item.icon2))
        holder.setGone(R.id.view_brand2,TextUtils.isEmpty(item.icon2))
        // The last item is 10dp narrower and gets no right padding, while every other item gets
        // 10dp of right padding. For example, at 1080px and 3x density: (1080 - 90) / 4 = 247px,
        // and the last item is 217px.
        val layoutParams = ViewGroup.LayoutParams(
            (getScreenWidth(context) - dp2px(context, 30)) / 4 - if(holder.absoluteAdapterPosition == data.size -1) dp2px(context, 10) else 0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        holder.itemView.layoutParams = layoutParams
        holder.itemView.setPadding(0,0,if(holder.absoluteAdapterPosition == data.size -1) 0 else dp2px(context, 10),0)

    }
}
