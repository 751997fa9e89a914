/*
 * Supplies the pages of a carousel from the com.youth.banner library. onCreateHolder inflates
 * layout_home_banner for each page, and CustomViewHolder finds its image view once. onBindView
 * then loads the item's imageUrl into that view, using a default placeholder image.
 */
package com.elrotia.data.module.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.data.R
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(datas: List<HomeBannerBean>?) :
    BannerAdapter<HomeBannerBean, HomeBannerAdapter.CustomViewHolder>(datas) {
    /**
     * Only imageUrl decides what a page shows; position and size are ignored.
     */
    override fun onBindView(holder: CustomViewHolder, data: HomeBannerBean, position: Int, size: Int) {
        ImageBindingAdapter.loadImageUrl(
            holder.imageView,
            data.imageUrl,
            R.mipmap.ic_placeholder_default
        )
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // attachToRoot is false because the carousel attaches the view itself; parent is still
        // passed so the layout params resolve.
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_home_banner, parent, false
        )
        return CustomViewHolder(inflate)
    }

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so binding does not repeat findViewById.
         */
        val imageView: ImageView = itemView.findViewById(R.id.iv_home_banner)
    }
}
