package net.elrotia.shop.part.comment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrotia.widgets.video.VideoPlayerManager
import com.youth.banner.adapter.BannerAdapter
import net.elrotia.shop.databinding.ItemCommentMediaPreviewBannerBinding
import net.elrotia.shop.part.comment.activity.CommentMediaPreviewActivity
import net.elrotia.shop.part.comment.bean.Video
import net.elrotia.shop.part.comment.bean.geVideoUrl
import net.elrotia.shop.part.comment.bean.getCover
import net.elrotia.shop.part.comment.bean.hasVideo

/**
 * Pages of a review's media preview. With a video, page 0 plays it (its cover is that page's
 * entry in the list); every other page shows an image. A player registers under
 * CommentMediaPreviewActivity.VIDEO_NAME plus its page, where the activity mutes and releases it.
 */
class CommentPreviewBannerAdapter(mediaList: List<String>, private val video: Video?) :
    BannerAdapter<String, CommentPreviewBannerAdapter.PreviewViewHolder>(mediaList) {

    class PreviewViewHolder(val binding: ItemCommentMediaPreviewBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder =
        PreviewViewHolder(ItemCommentMediaPreviewBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindView(holder: PreviewViewHolder, data: String, position: Int, size: Int) {
        val isVideo = position == 0 && video.hasVideo()
        holder.binding.reviewVideoController.isVisible = isVideo
        holder.binding.commentsImg.isVisible = !isVideo
        if (isVideo) {
            holder.binding.reviewVideoController.initVideoPlayer(video.geVideoUrl() ?: "")
            holder.binding.reviewVideoController.setCoverView(video.getCover())
            holder.binding.reviewVideoController.playWhenReady(true)
            VideoPlayerManager.instance.setCurrentVideoPlayer(
                CommentMediaPreviewActivity.VIDEO_NAME + position, holder.binding.reviewVideoController
            )
        } else {
            Glide.with(holder.itemView).load(data).into(holder.binding.commentsImg)
        }
    }
}
