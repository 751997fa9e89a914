/*
 * Binds one third-level category cell with its icon loaded from iconUrl and its name. Clicks are
 * not handled here; SecondCategoryRvAdapter sets the listener after it creates this adapter.
 */
package net.elrotia.shop.part.category.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import net.elrotia.shop.R
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

class ThirdCategoryRvAdapter(data: List<CategoryNetDataBean>) :
    BaseQuickAdapter<CategoryNetDataBean, BaseViewHolder>(R.layout.item_third_category, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: CategoryNetDataBean) {
        val categoryImgView = holder.getView<ImageView>(R.id.iv_category_img)
        ImageBindingAdapter.loadImageUrl(categoryImgView, item.iconUrl)
        holder.setText(R.id.tv_category_name, item.name)
    }
}
