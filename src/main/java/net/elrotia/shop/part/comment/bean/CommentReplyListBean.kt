/*
 * Mutable serializable reply record whose subReplyList holds nested replies of the same type;
 * showCount starts at 1 and isExpanded at false.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

class CommentReplyListBean(
    var userId: String? = null,
    var contentsId: String? = null,
    var commentId: String? = null,
    var replyContents: String? = null,
    var favourCount: Int = 0,
    var isFavoured: Int = 0,
    var replyExtendContent: String? = null,
    var replyTime: Long = 0,
    var subReplyList: List<CommentReplyListBean>? = null,
    var replyType: Int = 0,
    var showCount: Int = 1,
    var isExpanded: Boolean = false
): Serializable
