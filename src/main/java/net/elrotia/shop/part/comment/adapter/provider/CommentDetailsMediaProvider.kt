/*
 * Renders one media thumbnail of a comment and opens videos for playback when tapped. convert
 * casts the node to CommentDetailsMediaNode and picks the cover or image URL by mediaType. onClick
 * checks the same mediaType to decide whether to launch the preview screen.
 */
package net.elrotia.shop.part.comment.adapter.provider

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.video.CommonVideoPreviewActivity
import net.elrotia.shop.databinding.ItemCommentDetailsMediaBinding
import net.elrotia.shop.part.comment.bean.node.CommentDetailsMediaNode

class CommentDetailsMediaProvider(override val itemViewType: Int, override val layoutId: Int) : BaseNodeProvider() {

    /**
     * Binding the item view here lets getBinding in convert return it; with no binding every safe
     * call is skipped.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val b = helper.getBinding<ViewDataBinding>() as ItemCommentDetailsMediaBinding?
        val entity = item as CommentDetailsMediaNode
        // mediaType 2 shows coverUrl with the play icon; any other value shows imageUrl and hides
        // the icon.
        if (2 == entity.mediaType){
            //video
            ImageBindingAdapter.loadImageUrl(b?.ivImg, ImageBindingAdapter.handelNoDomainUrl(entity.coverUrl))
            b?.ivPlayer?.visibility = View.VISIBLE
        }else{
            //img
            ImageBindingAdapter.loadImageUrl(b?.ivImg,  ImageBindingAdapter.handelNoDomainUrl(entity.imageUrl))
            b?.ivPlayer?.visibility = View.GONE
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // Taps on non-video items do nothing.
        if ((data as CommentDetailsMediaNode).mediaType == 2){
            val intent = Intent(context, CommonVideoPreviewActivity::class.java)
            intent.putExtra("url", data.videoUrl)
            // An empty coverUrl falls back to the video URL as the preview's cover.
            intent.putExtra("coverImg", if (TextUtils.isEmpty(data.coverUrl)) data.videoUrl else data.coverUrl)
            context.startActivity(intent)
        }
    }
}
