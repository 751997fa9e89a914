/*
 * Renders the top node of a comment details list: the reviewer's avatar, nickname, star rating,
 * text and date. Each holder's view gets a data binding when created, and convert casts the node
 * to CommentDetailsHeaderNode and fills that binding's views.
 */
package net.elrotia.shop.part.comment.adapter.provider

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemCommentDetailsHeaderBinding
import net.elrotia.shop.part.comment.bean.node.CommentDetailsHeaderNode

class CommentDetailsHeaderProvider(override val itemViewType: Int, override val layoutId: Int) : BaseNodeProvider() {

    /**
     * Binding the view here is what lets getBinding in convert find it; without it b is null and
     * every safe call leaves the views unchanged.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val b = helper.getBinding<ViewDataBinding>() as ItemCommentDetailsHeaderBinding?
        val entity = item as CommentDetailsHeaderNode
        // Anonymous entries show the default avatar and never load avatarUrl.
        if (entity.isAnonymous) {
            b?.ivAvatar?.setImageResource(R.mipmap.ic_user_avatar_default)
        } else {
            ImageBindingAdapter.loadCircleImageUrl(b?.ivAvatar, entity.avatarUrl, R.mipmap.ic_user_avatar_default)
        }
        // A null rating shows as five stars.
        b?.rbStar?.rating = entity.rating ?: 5f
        b?.tvContent?.text = entity.content
        // Formats in the user's country time zone, or Africa/Nairobi when there is no country info
        // or zone.
        b?.tvDate?.text = TimeUtil.getTimeForTimeZone(entity.date, "dd MMM, yyyy HH:mm", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")
        b?.tvNickname?.text = entity.userName
    }
}
