/*
 * Binds each new-arrival item into the grid goods layout. It shows the minimum price through
 * `GoodsUtils`, then sets the product image: first a placeholder, then the image loaded from the
 * item's URL.
 */
package net.elrotia.shop.part.newarrivals

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils
import net.elrotia.shop.R

class NewArrivalsRvAdapter(data: MutableList<NewArrivalItemNetBean>) :
    BaseQuickAdapter<NewArrivalItemNetBean, BaseViewHolder>(R.layout.item_grid_goods_list, data) {
    override fun convert(
        holder: BaseViewHolder,
        item: NewArrivalItemNetBean
    ) {
        val mTvPrice = holder.getView<TextView>(R.id.tv_goods_price)
        GoodsUtils.onMoneyText(mTvPrice, item.minPrice)

        // The placeholder is set before loading, so a recycled holder does not keep the previous
        // item's picture while the new one loads.
        holder.getView<ImageView>(R.id.iv_goods_pic).setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.mipmap.ic_placeholder_default,
                null
            )
        )
        // The same placeholder is passed to the loader for use while loading.
        ImageBindingAdapter.loadImageUrl(
            holder.getView<ImageView>(R.id.iv_goods_pic),
            item.image,
            R.mipmap.ic_placeholder_default
        )
    }
}
