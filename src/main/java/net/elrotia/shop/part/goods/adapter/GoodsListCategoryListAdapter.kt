/*
 * Shows a category list: each CategoryNetDataBean is bound into item_goods_list_category_list,
 * with its name in tv_category_name and its icon loaded from iconUrl into iv_category.
 */
package net.elrotia.shop.part.goods.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter

import net.elrotia.shop.R
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

class GoodsListCategoryListAdapter(data: MutableList<CategoryNetDataBean>) : BaseQuickAdapter<CategoryNetDataBean, BaseViewHolder>(R.layout.item_goods_list_category_list,data) {
    /**
     * Both views are set on every bind, so recycled rows never keep another category's text or
     * image.
     */
    override fun convert(holder: BaseViewHolder, item: CategoryNetDataBean) {
        holder.setText(R.id.tv_category_name,item.name)
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_category),item.iconUrl)
    }
}
