/*
 * Feeds a youth Banner with product media. Entries whose mediaType is 1 show as video players, and
 * every other entry shows as an image. Image rows hold a plain ImageView for normal mode and a
 * zoomable PhotoView for full-screen mode, and setFullScreen switches between them by rebinding
 * image rows. Taps on either view, and video clicks, go to the one VideoClickListener given to the
 * constructor.
 */
package net.elrotia.shop.part.goodsdetails.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.widgets.video.VideoPlayerManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.adapter.BannerAdapter
import net.elrotia.shop.R
import net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView

/**
 * getRealPosition maps each adapter position to an index in the data list, and view types and
 * refreshes go through it.
 */
class DetailsImageBannerAdapter(imageBlockBeanList:MutableList<DetailsSkuImageBannerViewBean>?, mOnClickListener: DetailsVideoPlayerControllerView.VideoClickListener)
    : BannerAdapter<DetailsSkuImageBannerViewBean, RecyclerView.ViewHolder>(imageBlockBeanList) {
    val clickListener: DetailsVideoPlayerControllerView.VideoClickListener = mOnClickListener
    private var fullScreen = false
    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
        // With a single entry only position 0 is refreshed, whatever its type. Otherwise every
        // position whose entry is not a video is refreshed, so video rows are not rebound.
        if (mDatas.size == 1) {
            notifyItemChanged(0)
        } else {
            for (i in 0 until itemCount) {
                if (getData(getRealPosition(i)).mediaType != 1) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val imageBlockBean = getData(getRealPosition(position))
        // View types are enum ordinals: 0 for images and 1 for videos.
        return if (imageBlockBean.mediaType == 1) ItemType.VIDEO_TYPE.ordinal else ItemType.IMAGE_TYPE.ordinal
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: DetailsSkuImageBannerViewBean, position: Int, size: Int) {
        if (holder is DetailsImageTypeViewHolder) {
            val imageHolder = holder
            // Exactly one of the two views is visible, chosen by the current fullScreen flag.
            imageHolder.ivBannerImage.visibility = if (fullScreen) View.GONE else View.VISIBLE
            imageHolder.photoView.visibility = if (fullScreen) View.VISIBLE else View.GONE
            if (fullScreen) {
                // The tag records the URL this PhotoView expects; a late bitmap for a different
                // URL is dropped in the callback.
                imageHolder.photoView.tag = data.imageUrl
                ImageBindingAdapter.loadAsBitmap(imageHolder.photoView.context, data.imageUrl,
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (imageHolder.photoView.tag != data.imageUrl) return
                            imageHolder.photoView.setImageDrawable(
                                BitmapDrawable(holder.itemView.resources, resource)
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })

                // Reports the position onBindView received together with the tapped PhotoView.
                imageHolder.photoView.setOnPhotoTapListener { view: ImageView?, _: Float, _: Float ->
                    clickListener.onClick(view!!, position)
                }
            } else {
                // Normal mode loads straight into the ImageView with the default placeholder and
                // also reports the click to SensorsData tracking.
                ImageBindingAdapter.loadImageUrl(imageHolder.ivBannerImage, data.imageUrl, R.mipmap.ic_placeholder_default)
                imageHolder.ivBannerImage.setOnClickListener { view: View ->
                    clickListener.onClick(view, position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        } else {
            // Any holder that is not an image holder is a video holder, because onCreateHolder
            // creates only these two kinds.
            val videoHolder = holder as DetailsVideoTypeViewHolder
            // The key includes the position, so each banner video registers under its own name.
            VideoPlayerManager.instance.setCurrentVideoPlayer("details_banner_video$position", videoHolder.videoPlayer)
            videoHolder.videoPlayer.setShortVideoShowSeekBar(true)
            videoHolder.videoPlayer.initVideoPlayer(data.videoUrl, data.imageUrl)
            videoHolder.videoPlayer.setVideoClickListener(object : DetailsVideoPlayerControllerView.VideoClickListener{
                override fun onClick(itemView: View, position: Int) {
                    // Forwards the player's own position argument unchanged, not the banner
                    // position.
                    clickListener.onClick(itemView, position)
                }
            })
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the image ordinal gets the image layout; every other view type gets the video
        // layout.
        return if (viewType == ItemType.IMAGE_TYPE.ordinal) {
            DetailsImageTypeViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_details_banner_image, parent, false))
        } else DetailsVideoTypeViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_details_banner_video, parent, false))
    }

    enum class ItemType {
        IMAGE_TYPE, VIDEO_TYPE
    }

    internal class DetailsImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Used in full-screen mode; ivBannerImage below is used otherwise.
         */
        val photoView: PhotoView
        val ivBannerImage: ImageView

        init {
            photoView = itemView.findViewById(R.id.photo_view_details)
            ivBannerImage = itemView.findViewById(R.id.iv_banner_image)
        }
    }

    internal class DetailsVideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoPlayer: DetailsVideoPlayerControllerView =
          itemView.findViewById(R.id.video_controller)
    }

}
