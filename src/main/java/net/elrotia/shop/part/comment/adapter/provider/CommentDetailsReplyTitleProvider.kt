/*
 * Renders the heading above the reply list with the reply count and an empty-state hint, reading
 * views through the holder without data binding.
 */
package net.elrotia.shop.part.comment.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.elrotia.shop.R
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyTitleNode

class CommentDetailsReplyTitleProvider(override val itemViewType: Int, override val layoutId: Int) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val b = helper
        val entity = item as CommentDetailsReplyTitleNode
        // tv_empty is visible only when replyIsEmpty is true.
        b.setGone(R.id.tv_empty, !entity.replyIsEmpty)
        // For example replyCount 12 gives "Comments(12)".
        b.setText(R.id.tv_title, "Comments(${entity.replyCount})")
    }
}
