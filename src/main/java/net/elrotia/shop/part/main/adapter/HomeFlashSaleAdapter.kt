/*
 * Binds flash-sale SKUs into a layout chosen by the caller, showing each SKU's image and activity
 * price, and sizes each cell so that four fit across the screen.
 */
package net.elrotia.shop.part.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.FlashSaleSku

class HomeFlashSaleAdapter(layoutId: Int, data: MutableList<FlashSaleSku>) :
    BaseQuickAdapter<FlashSaleSku, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: FlashSaleSku) {
        val layoutParams = holder.itemView.layoutParams
        // The width is the screen width minus 57dp, split four ways with integer division. For
        // example, at 1080px and 3x density this gives (1080 - 171) / 4 = 227px.
        layoutParams.width = (getScreenWidth(context) - dp2px(context, 57)) / 4
        holder.itemView.layoutParams = layoutParams
        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_home_flash_sale_img), item.image)
        GoodsUtils.onMoneyText(holder.getView(R.id.tv_home_flash_sale_price), item.activityPrice)
    }
}
