/*
 * Binds each followed-store entry into one list row, showing the store icon, its name, a star
 * rating bar and an icon for the follow state. convert runs each time a recycled row is bound.
 */
package net.elrotia.shop.part.mine.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.materialratingbar.MaterialRatingBar
import net.elrotia.shop.R
import net.elrotia.shop.bean.StoreFollowListBean

class FollowedStoreListAdapter(data: MutableList<StoreFollowListBean>) : BaseQuickAdapter<StoreFollowListBean, BaseViewHolder>(R.layout.item_followed_store_list, data) {


    override fun convert(holder: BaseViewHolder, item: StoreFollowListBean) {
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_store), item.storeIcon)

        holder.setText(R.id.tv_store_name, item.name)

        holder.getView<MaterialRatingBar>(R.id.rb_store_rating).run {
            rating = item.starRating
            // The bar is shown only for a rating above zero. A rating of 3.5 shows it, while 0
            // hides it with GONE so it takes no space.
            visibility = if (item.starRating > 0) View.VISIBLE else View.GONE
        }

        // A true isFollow shows the delete-follow drawable, and false shows the un-follow one.
        holder.setImageResource(R.id.iv_follow, if (item.isFollow) R.drawable.ic_store_delete_follow else R.drawable.ic_store_un_follow)

    }

}
