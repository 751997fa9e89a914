/*
 * Node carrying a reply count and an empty-replies flag, with no children by default.
 */
package net.elrotia.shop.part.comment.bean.node

import com.chad.library.adapter.base.entity.node.BaseNode

data class CommentDetailsReplyTitleNode(
        override val childNode: MutableList<BaseNode>? = null,
        var replyIsEmpty: Boolean = false, var replyCount: Int = 0) : BaseNode()
