/*
 * Fills each row of a goods list with the goods image, title and minimum price. The hasDelete
 * flag, fixed when the adapter is built, shows or hides the delete icon in every row, so the same
 * class serves lists with and without removal.
 */
package net.elrotia.shop.part.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.utils.GoodsUtils
import net.elrotia.shop.R

class UserWishAndRecentGoodsAdapter(data: MutableList<GoodsInfo>, private val hasDelete: Boolean) :
    BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.item_wish_and_recent_list, data) {

    override fun convert(holder: BaseViewHolder, item: GoodsInfo) {

        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_goods_image), item.image)

        holder.setText(R.id.tv_goods_name, item.title)

        // Price formatting is left to GoodsUtils.onMoneyText, which gets the view and minPrice.
        GoodsUtils.onMoneyText(holder.getView<TextView>(R.id.tv_goods_price), item.minPrice)

        // This is set on every bind, because a recycled row would otherwise keep the state an
        // earlier item left.
        holder.setVisible(R.id.iv_wish_delete, hasDelete)

    }

}
