/*
 * Shows each promotion as one item_details_promotions row whose tv_promotion_name text is the
 * promotion's name, using BaseQuickAdapter over the list passed in.
 */
package net.elrotia.shop.part.goodsdetails.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.elrotia.shop.R
import net.elrotia.shop.part.goodsdetails.bean.PromotionsNetBean

/**
 * top ：商品详情优惠活动
 */
class DetailsDiscountAdapter(promotions: MutableList<PromotionsNetBean>): BaseQuickAdapter<PromotionsNetBean, BaseViewHolder>(R.layout.item_details_promotions,data = promotions){
    override fun convert(holder: BaseViewHolder, item: PromotionsNetBean) {
        holder.setText(R.id.tv_promotion_name,item.name)
    }
}
