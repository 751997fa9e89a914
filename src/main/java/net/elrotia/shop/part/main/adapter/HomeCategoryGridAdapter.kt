/*
 * Fills each item_home_category_grid cell with the category's icon, loaded from iconUrl through
 * ImageBindingAdapter, and with its name. No other field of CategoryNetDataBean is shown.
 */
package net.elrotia.shop.part.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import net.elrotia.shop.R
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

class HomeCategoryGridAdapter(data: MutableList<CategoryNetDataBean>): BaseQuickAdapter<CategoryNetDataBean,BaseViewHolder>(R.layout.item_home_category_grid, data) {
    override fun convert(holder: BaseViewHolder, item: CategoryNetDataBean) {
        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_home_category),item.iconUrl)
        holder.setText(R.id.tv_home_category,item.name)

    }
}
