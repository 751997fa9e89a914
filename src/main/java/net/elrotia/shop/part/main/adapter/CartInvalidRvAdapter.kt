/*
 * Renders cart items with their image, title and spec, and a price formatted by
 * GoodsUtils.getUnitPrice. Each row also has a reminder button whose visibility and look depend on
 * the item's stock and status fields.
 */
package net.elrotia.shop.part.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils
import net.elrotia.shop.R
import net.elrotia.shop.part.main.bean.CartStoreItemBean

class CartInvalidRvAdapter(data: MutableList<CartStoreItemBean>) :
    BaseQuickAdapter<CartStoreItemBean, BaseViewHolder>(R.layout.item_cart_invalid_goods, data) {

    override fun convert(holder: BaseViewHolder, item: CartStoreItemBean) {
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        ImageBindingAdapter.loadImageUrl(imageView, item.image)
        holder.setText(R.id.tv_goods_name, item.title)
        holder.setText(R.id.tv_spec, item.spec)
        holder.setText(
            R.id.tv_price,
            GoodsUtils.getUnitPrice(item.salePrice.toInt())
        )
        holder.getView<TextView>(R.id.tv_reminder).apply {
            // The button appears only when four conditions all hold: stock is zero or less,
            // skuStatus is 1, storeStatus is 1, and the activity is null or its type is not 1. A
            // null activity makes the != check true.
            visibility = if (item.stock <= 0 && item.skuStatus == 1 && item.activity?.activityType != 1 && item.storeStatus == 1) View.VISIBLE else View.GONE
            // isArrivalReminder picks the state: true gives the gray outlined cancel label and
            // false the outlined remind label. Both branches set text, color and background, so a
            // recycled holder never keeps the other state.
            text = if (item.isArrivalReminder) {
                setBackgroundResource(R.drawable.shape_graycc_stroke1dp_4dp)
                setTextColor(this@CartInvalidRvAdapter.context.resources.getColor(R.color.color_999999))
                this@CartInvalidRvAdapter.context.resources.getString(R.string.cancel)
            } else {
                setTextColor(this@CartInvalidRvAdapter.context.resources.getColor(R.color.red_ff7d))
                setBackgroundResource(R.drawable.shape_btn_ff7d_stroke)
                this@CartInvalidRvAdapter.context.resources.getString(R.string.remind)
            }
        }
    }

}
