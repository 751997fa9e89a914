/*
 * Binds each row in the list of reviews the user has already written: the review text, star
 * rating, product image and title, a date in the user's country time zone, and the edit and
 * follow-up buttons, each shown only when allowed. bindMedia fills a strip of three thumbnails for
 * both the main review and any follow-up. A video's cover goes into the first slot with a play
 * icon, and "N in total" plus an overlay appear when there are four or more media items. Each
 * branch sets every view's visibility explicitly, so recycled holders keep no state from an
 * earlier row.
 */
package net.elrotia.shop.part.comment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.materialratingbar.MaterialRatingBar

import java.util.Locale

import net.elrotia.shop.R
import net.elrotia.shop.bean.CommentedListItemBean
import net.elrotia.shop.part.comment.bean.Video
import net.elrotia.shop.part.comment.bean.getCover
import net.elrotia.shop.part.comment.bean.hasVideo

class MyCommentedListAdapter(dataList: MutableList<CommentedListItemBean>) : BaseQuickAdapter<CommentedListItemBean, BaseViewHolder>(R.layout.item_my_commented_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: CommentedListItemBean) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val starRatingBar = holder.getView<MaterialRatingBar>(R.id.rb_comment_star)
        val ivGoodsImage = holder.getView<ImageView>(R.id.iv_goods_image)
        val tvGoodsName = holder.getView<TextView>(R.id.tv_goods_name)
        val tvCommentDate = holder.getView<TextView>(R.id.tv_comment_date)
        val tvEditComment = holder.getView<TextView>(R.id.tv_change_review)
        val tvFollowUp = holder.getView<TextView>(R.id.tv_additional_review)
        val includeCommentImages = holder.getView<View>(R.id.include_comment_images)

        tvContent.text = item.content
        starRatingBar.rating = item.skuScore
        ImageBindingAdapter.loadImageUrl(ivGoodsImage, item.image)
        tvGoodsName.text = item.title
        tvCommentDate.text =
            TimeUtil.getTimeForTimeZone(item.createdTime, "dd MMM, yyyy", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")
        tvEditComment.visibility = if (item.isEditable) View.VISIBLE else View.GONE
        tvFollowUp.visibility = if (item.isFollowUpAllowed) View.VISIBLE else View.GONE
        bindMedia(item.contentVideos, item.contentImages, includeCommentImages)
        //显示追评
        bindFollowUp(holder, item)
    }

    private fun bindFollowUp(holder: BaseViewHolder, item: CommentedListItemBean) {
        val flFollowUpComment = holder.getView<View>(R.id.fl_follow_up_comment)
        // Hides the whole follow-up block when there is no follow-up or its text is null or empty,
        // even if it has media.
        if (item.followUpContent == null || item.followUpContent?.content.isNullOrEmpty()) {
            flFollowUpComment.visibility = View.GONE
        } else {
            val includeFollowUpComment = holder.getView<View>(R.id.include_follow_up_comment)
            val tvFollowUpContent = includeFollowUpComment.findViewById<TextView>(R.id.tv_follow_up_content)!!
            val tvFollowUpTitle = includeFollowUpComment.findViewById<TextView>(R.id.tv_follow_up_title)!!
            val includeFollowUpImages = includeFollowUpComment.findViewById<View>(R.id.include_follow_up_images)!!

            flFollowUpComment.visibility = View.VISIBLE
            tvFollowUpContent.text = item.followUpContent?.content
            val timeBetween =
                TimeUtil.betweenDays(item.createdTime, item.followUpTime ?: "", UserManager.getTimeZone())
            // Titles by whole days: 0 uses the "within" string, 1 uses the single-day string, and
            // 2 or more fills the number into the plural string, so 5 days formats as that string
            // with 5.
            if (timeBetween < 1) {
                tvFollowUpTitle.text = context.resources.getString(R.string.followUpAddedWithin)
            } else if (timeBetween < 2) {
                tvFollowUpTitle.text = context.resources.getString(R.string.followUpAddedDay)
            } else {
                val string = context.resources.getString(R.string.followUpAddedDays)
                tvFollowUpTitle.text = String.format(string, timeBetween)
            }

            bindMedia(item.followUpContent?.videos, item.followUpContent?.images, includeFollowUpImages)
        }
    }

    private fun bindMedia(contentVideos: List<Video>?, contentImages: List<String>?, includeCommentImages: View) {
        // hasVideo is called on a possibly null Video, so a missing or empty video list counts as
        // no video.
        val hasVideo = contentVideos?.firstOrNull().hasVideo()
        val coverUrl = contentVideos?.firstOrNull()?.getCover()
        val hasImages = !contentImages.isNullOrEmpty()
        val imagesList = contentImages?.toMutableList() ?: mutableListOf()

        val ivImage1 = includeCommentImages.findViewById<ImageView>(R.id.iv_image1)!!
        val ivImage2 = includeCommentImages.findViewById<ImageView>(R.id.iv_image2)!!
        val ivImage3 = includeCommentImages.findViewById<ImageView>(R.id.iv_image3)!!
        val viewOverlay = includeCommentImages.findViewById<View>(R.id.view_overlay)!!
        val ivPlayer = includeCommentImages.findViewById<ImageView>(R.id.iv_player)!!
        val tvTotalMedia = includeCommentImages.findViewById<TextView>(R.id.tv_total_media)!!

        if (hasVideo) {
            // Prepends the cover so the video takes the first slot, where the play icon sits; a
            // missing cover is added as "".
            imagesList.add(0, coverUrl ?: "")
        }

        // Example: one video and four images make a five-item list, so three slots are filled, the
        // play icon shows, the text reads "5 in total" and the overlay is visible.
        if (hasImages || hasVideo) {
            includeCommentImages.visibility = View.VISIBLE
            ivImage1.visibility = View.VISIBLE
            //加载第一张图片
            ImageBindingAdapter.loadImageUrl(ivImage1, imagesList.getOrNull(0))
            //加载第二张图片
            if (imagesList.size >= 2) {
                ivImage2.visibility = View.VISIBLE
                ImageBindingAdapter.loadImageUrl(ivImage2, imagesList.getOrNull(1))
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                ivImage2.visibility = View.INVISIBLE
            }
            if (imagesList.size >= 3) {
                ivImage3.visibility = View.VISIBLE
                ImageBindingAdapter.loadImageUrl(ivImage3, imagesList.getOrNull(2))
            } else {
                ivImage3.visibility = View.INVISIBLE
            }
            //显示播放按钮
            ivPlayer.visibility = if (hasVideo) View.VISIBLE else View.GONE
            //显示总图片数
            if (imagesList.size >= 4) {
                tvTotalMedia.visibility = View.VISIBLE
                // Locale.ENGLISH keeps the number in Western digits whatever the device locale is.
                tvTotalMedia.text = String.format(Locale.ENGLISH, "%d in total", imagesList.size)
            } else {
                tvTotalMedia.visibility = View.GONE
            }
            // Uses the same threshold of four as the counter, so the overlay and the counter
            // always appear together.
            viewOverlay.visibility = if (imagesList.size >= 4) View.VISIBLE else View.GONE
        } else {
            includeCommentImages.visibility = View.GONE
        }
    }
}
