/*
 * Binds each BrandsItem into an item_hot_brand cell by loading its logo URL into the image and
 * putting its name in the text. Both brand grids use it. The given list is copied into a mutable
 * list, so setList and addData can change it.
 */
package net.elrotia.shop.part.main.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.BrandsItem

class BrandsGridAdapter(data: List<BrandsItem>) : BaseQuickAdapter<BrandsItem, BaseViewHolder>(R.layout.item_hot_brand, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: BrandsItem) {
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_brand), item.logo)
        holder.setText(R.id.tv_brand_name, item.name)
    }
}
