/*
 * Models one reply as a BaseNode tree node; childNode holds nested nodes, while collapseNode keeps
 * a separate typed list.
 */
package net.elrotia.shop.part.comment.bean.node

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Data-class equality covers every var field, so editing isLike or likeCount changes equals;
 * userId has no default.
 */
data class CommentDetailsReplyNode(
    override val childNode: MutableList<BaseNode>?,
    var commentId: String? = null,
    var commentContentId: String? = null,
    var userId: Int,
    var commentTime: String? = null,
    var userName: String? = null,
    var atUserName: String? = null,
    var avatarUrl: String? = null,
    var commentContent: String? = null,
    var likeCount: Int = 0,
    var expandCount: Int = 0,
    var position: Int = 0,
    val collapseNode: MutableList<CommentDetailsSubReplyNode>? = null,
    var isLike: Boolean = false,
    var isAnonymous: Boolean = false,
    var atUserId: Int = 0,
    var commentUserId: Int = 0,
) : BaseNode()
