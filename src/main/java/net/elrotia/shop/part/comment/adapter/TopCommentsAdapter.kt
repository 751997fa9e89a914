/*
 * Binds comment items into a fixed row layout for a top-comments list. Each bind fills the avatar,
 * name, star rating and optional text. It toggles a play icon and fills up to four image slots
 * from the display URLs that getDisplayUrls builds out of the comment's images and videos. Every
 * view it touches has its visibility set on each bind, so recycled rows carry no state from an
 * earlier item.
 */
package net.elrotia.shop.part.comment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.materialratingbar.MaterialRatingBar
import net.elrotia.shop.R
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.getDisplayUrls
import net.elrotia.shop.part.comment.bean.hasVideo

/**
 * Top Comments 列表适配器
 */
class TopCommentsAdapter(data: MutableList<CommentItem>) :
    BaseQuickAdapter<CommentItem, BaseViewHolder>(R.layout.item_top_comment, data) {

    /**
     * The rating falls back to 5 stars when commentBase or its productScore is null.
     */
    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        val base = item.commentBase
        val content = item.commentContent
        
        // 头像
        val ivAvatar = holder.getView<ImageView>(R.id.iv_comment_avatar)
        // 优先判断是否匿名
        if (item.commentBase != null && item.commentBase!!.isAnonymous){
            // An anonymous comment always gets the default avatar, whatever accountAvatar holds;
            // the name below is still taken from accountName.
            ivAvatar.setImageResource(R.mipmap.ic_user_avatar_default)
        }else{
            // Used when commentBase is null or not anonymous; the default avatar is passed as the
            // fallback for a missing or failing URL.
            ImageBindingAdapter.loadCircleImageUrl(
                ivAvatar,
                base?.accountAvatar,
                R.mipmap.ic_user_avatar_default
            )
        }

        // 用户名
        holder.setText(R.id.tv_comment_name, base?.accountName)
        
        // 星级评分
        holder.getView<MaterialRatingBar>(R.id.rb_comment_star)
            .setRating(base?.productScore ?: 5f)
        
        // 评论文字
        val tvComment = holder.getView<TextView>(R.id.tv_comment_content)
        // Null content and an empty string both hide the text view instead of showing a blank
        // line.
        if (!content?.content.isNullOrEmpty()) {
            tvComment.text = content?.content
            tvComment.visibility = View.VISIBLE
        } else {
            tvComment.visibility = View.GONE
        }

        // 视频标识（显示播放图标）
        val ivPlayer = holder.getView<ImageView>(R.id.iv_player)
        // Only the first video decides the icon: with videos [v0, v1], hasVideo() on v0 alone is
        // checked, and a null or empty list hides it.
        ivPlayer.visibility = if (content?.videos?.getOrNull(0)?.hasVideo() == true) View.VISIBLE else View.GONE
        
        // 图片列表（最多显示 4 张）
        val displayUrls = content?.getDisplayUrls(content.images, content.videos, 4)
        // The group shows or hides the image area as a whole, separately from the per-slot
        // visibility below.
        val imageGroup = holder.getView<Group>(R.id.image_group)
        if (!displayUrls.isNullOrEmpty()) {
            val imageViews = listOf(
                holder.getView<ImageView>(R.id.iv_comment_img_1),
                holder.getView<ImageView>(R.id.iv_comment_img_2),
                holder.getView<ImageView>(R.id.iv_comment_img_3),
                holder.getView<ImageView>(R.id.iv_comment_img_4),
            )
            // The four slots are filled by index. With three URLs, slots 1–3 load URLs 0–2 and
            // slot 4 is hidden; with more than four, the extras are never shown.
            imageViews.forEachIndexed { index, imageView ->
                if (index < displayUrls.size) {
                    imageView.visibility = View.VISIBLE
                    // Each URL goes through handelNoDomainUrl before loading, with a placeholder
                    // image meanwhile.
                    ImageBindingAdapter.loadImageUrl(
                        imageView,
                        ImageBindingAdapter.handelNoDomainUrl(displayUrls[index]),
                        R.mipmap.ic_placeholder_default
                    )
                } else {
                    imageView.visibility = View.GONE
                }
            }
            imageGroup.visibility = View.VISIBLE
        } else {
            imageGroup.visibility = View.GONE
        }
    }
}
