/*
 * Provides the follow-up row in a node-based comment details list. The view holder gets a data
 * binding once when it is created. convert then casts the node and binding, sets the follow-up
 * text, and picks a title from the day gap between the comment's creation and its follow-up.
 */
package net.elrotia.shop.part.comment.adapter.provider

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemCommentDetailsFollowUpBinding
import net.elrotia.shop.part.comment.bean.node.CommentDetailsFollowUpNode

class CommentDetailsFollowUpProvider (override val itemViewType: Int, override val layoutId: Int) :
    BaseNodeProvider() {
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches a binding to the item view once per holder, so convert can fetch it with
        // getBinding instead of binding again on every bind.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as CommentDetailsFollowUpNode
        val binding = helper.getBinding<ViewDataBinding>() as ItemCommentDetailsFollowUpBinding?
        binding?.tvFollowUpContent?.text = node.content
        // A null followUpDate is passed as an empty string; the gap is computed in the user's time
        // zone.
        val betweenDays = TimeUtil.betweenDays(node.createDate,node.followUpDate?:"",UserManager.getTimeZone())
        // The title tiers are: a gap under 1 uses followUpAddedWithin, a gap under 2 uses
        // followUpAddedDay, and anything else formats followUpAddedDays with the count. For
        // example, a gap of 5 yields that format filled with 5.
        if(betweenDays < 1){
            binding?.tvFollowUpTitle?.text =  context.resources.getString(R.string.followUpAddedWithin)
        }else if(betweenDays < 2){
            binding?.tvFollowUpTitle?.text =  context.resources.getString(R.string.followUpAddedDay)
        }else{
            val format = context.resources.getString(R.string.followUpAddedDays)
            val result = String.format(format,betweenDays)
            binding?.tvFollowUpTitle?.text =  result
        }

    }
}
