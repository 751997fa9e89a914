/*
 * Binds each MediaViewBean of a banner to one item layout that holds both a zoomable photo view
 * and a video controller, and shows only the one that matches the bean's media type.
 * onCreateHolder inflates the same layout for every page. onBindView then either starts the video
 * and registers its controller, or loads the image with Glide and forwards taps to the listener
 * passed in.
 */
package com.elrotia.widgets.imagebox

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.elrotia.widgets.R
import com.elrotia.widgets.video.CommonPlayerControllerView
import com.elrotia.widgets.video.VideoPlayerManager
import com.youth.banner.adapter.BannerAdapter

class MediaBoxPreviewBannerAdapter(
    imageBlockBeanList: List<MediaViewBean>,
    private val mOnClickListener: View.OnClickListener
) : BannerAdapter<MediaViewBean, MediaBoxPreviewBannerAdapter.DetailsImageTypeViewHolder>(imageBlockBeanList) {

    companion object {
        private val TAG = MediaBoxPreviewBannerAdapter::class.java.simpleName
    }

    class DetailsImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: PhotoView = itemView.findViewById(R.id.photo_view_details)

        val videoController: CommonPlayerControllerView = itemView.findViewById(R.id.video_controller)
    }

    override fun onBindView(
        holder: DetailsImageTypeViewHolder,
        data: MediaViewBean,
        position: Int,
        size: Int
    ) {
        // 媒体类型 2 为视频
        holder.videoController.visibility = if (data.mediaType == 2) View.VISIBLE else View.GONE
        holder.photoView.visibility = if (data.mediaType != 2) View.VISIBLE else View.GONE
        if (data.mediaType == 2) {
            // Playback is requested as soon as the page binds, with the cover path passed to the
            // controller.
            holder.videoController.initVideoPlayer(data.uri)
            holder.videoController.setCoverView(data.coverPath)
            holder.videoController.playWhenReady(true)
            // The key includes the position, so each banner page registers its controller under
            // its own name.
            VideoPlayerManager.instance
                .setCurrentVideoPlayer("media_box_video$position", holder.videoController)
        } else {
            // A non-empty coverPath takes priority over the uri, so a chosen cover image is shown
            // instead of the original file.
            Glide.with(holder.itemView.context)
                .load(if (!TextUtils.isEmpty(data.coverPath)) data.coverPath else data.uri.toString())
                .into(holder.photoView)
            holder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            // The tap coordinates are ignored, and the listener always receives the photo view
            // itself.
            holder.photoView.setOnPhotoTapListener { view, x, y ->
                mOnClickListener.onClick(holder.photoView)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): DetailsImageTypeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_media_banner, parent, false)
        return DetailsImageTypeViewHolder(itemView)
    }
}
