/*
 * Fills each item_details_recommend row from one GoodsInfo through BaseQuickAdapter. The image
 * loads with a default placeholder, minPrice is written by GoodsUtils into the price view, and the
 * title is set as plain text.
 */
package net.elrotia.shop.part.goodsdetails.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.utils.GoodsUtils

import net.elrotia.shop.R

class DetailsRecommendAdapter(data: MutableList<GoodsInfo>) :
    BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.item_details_recommend, data) {

    override fun convert(helper: BaseViewHolder, goods: GoodsInfo) {
        ImageBindingAdapter.loadImageUrl(helper.getView<ImageView>(R.id.iv_goods_img), goods.image, R.mipmap.ic_placeholder_default)
        GoodsUtils.onMoneyText(helper.getView<TextView>(R.id.tv_goods_price), goods.minPrice)
        helper.setText(R.id.tv_goods_name, goods.title)
    }
}
