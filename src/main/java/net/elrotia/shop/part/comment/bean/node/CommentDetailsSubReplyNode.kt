/*
 * Holds one reply as a tree-list node, with author, target user, content and like state in mutable
 * fields.
 */
package net.elrotia.shop.part.comment.bean.node

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * userId alone has no default; childNode defaults to null, and equality compares every constructor
 * field, including the mutable like state.
 */
data class CommentDetailsSubReplyNode(
    override val childNode: MutableList<BaseNode>? = null,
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
    var isLike: Boolean = false,
    var isAnonymous: Boolean = false,
    var atUserId : Int = 0,
    var commentUserId : Int = 0
): BaseNode()
