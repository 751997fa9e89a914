/*
 * Supplies banner pages as plain ImageViews that fill the parent and use the scale type given at
 * construction. Binding an image to each page is left to subclasses, because the class is abstract
 * and does not implement onBindView.
 */
package net.elrotia.shop.part.main.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder

abstract class BannerDefaultImageAdapter<T>(mData: List<T>?,private val mScaleType: ImageView.ScaleType) : BannerAdapter<T, BannerImageHolder>(mData) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
        val imageView = ImageView(parent.context);
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = mScaleType
        return BannerImageHolder(imageView)
    }

}
