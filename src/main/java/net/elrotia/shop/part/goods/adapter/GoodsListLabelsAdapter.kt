/*
 * Shows the goods-list labels in the same item_goods_list_category_list layout and view ids as the
 * category list, so labels and categories look alike; here the text comes from displayName.
 */
package net.elrotia.shop.part.goods.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter

import net.elrotia.shop.R
import net.elrotia.shop.part.goods.bean.GoodsListLabelBean

class GoodsListLabelsAdapter(data: MutableList<GoodsListLabelBean>) : BaseQuickAdapter<GoodsListLabelBean, BaseViewHolder>(R.layout.item_goods_list_category_list,data) {
    /**
     * Fills the same two views as the category adapter, each time a row is bound.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsListLabelBean) {
        holder.setText(R.id.tv_category_name,item.displayName)
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_category),item.iconUrl)
    }
}
