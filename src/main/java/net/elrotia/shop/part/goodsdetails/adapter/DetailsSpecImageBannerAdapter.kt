/*
 * Shows a group's spec values as banner pages, one full-size zoomable PhotoView per value.
 * onCreateHolder builds a page that fills the banner. onBindView loads the value's image
 * asynchronously and shows the value label only when it has text. A single tap on the photo closes
 * the preview activity that owns the banner.
 */
package net.elrotia.shop.part.goodsdetails.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.youth.banner.adapter.BannerAdapter

import net.elrotia.shop.R
import net.elrotia.shop.part.goodsdetails.DetailsSpecImagePreviewActivity
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean

class DetailsSpecImageBannerAdapter(
    imageBlockBeanList: List<SpecValueViewBean>, mActivity: DetailsSpecImagePreviewActivity
) :
    BannerAdapter<SpecValueViewBean, DetailsSpecImageBannerAdapter.DetailsSpecImageTypeViewHolder>(
        imageBlockBeanList
    ) {
    /**
     * Used only to finish the preview when the photo is tapped.
     */
    private val activity = mActivity

    class DetailsSpecImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivSpecImage: PhotoView
        val tvSpecPreviewValue: TextView

        init {
            ivSpecImage = itemView.findViewById(R.id.iv_spec_image)
            tvSpecPreviewValue = itemView.findViewById(R.id.tv_spec_preview_value)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): DetailsSpecImageTypeViewHolder {
        // Inflated with no parent, so the layout params are set by hand below to fill the page.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spec_image_preview, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return DetailsSpecImageTypeViewHolder(view)
    }

    override fun onBindView(
        holder: DetailsSpecImageTypeViewHolder,
        data: SpecValueViewBean?,
        position: Int,
        size: Int
    ) {
        // The URL tag lets the async callback notice that this recycled holder has since been
        // rebound to another value, and then drop the stale bitmap.
        holder.ivSpecImage.tag = data?.imageUrl
        ImageBindingAdapter.loadAsBitmap(
            holder.ivSpecImage.context,
            data?.imageUrl,
            object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (holder.ivSpecImage.tag != data?.imageUrl) return
                    holder.ivSpecImage.setImageDrawable(BitmapDrawable(holder.itemView.resources, resource))
                }
            })

        // A tap on the photo closes the preview; zoom gestures do not.
        holder.ivSpecImage
            .setOnPhotoTapListener { _, _, _ -> activity.finish() }

        // A null bean or an empty value hides the label, so the !! below only runs after this
        // check passes.
        if (!TextUtils.isEmpty(data?.value)) {
            holder.tvSpecPreviewValue.text = data!!.value
            holder.tvSpecPreviewValue.visibility = View.VISIBLE
        } else {
            holder.tvSpecPreviewValue.visibility = View.GONE
        }
    }

}
