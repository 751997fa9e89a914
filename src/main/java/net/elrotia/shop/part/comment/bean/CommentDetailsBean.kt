/*
 * Mutable comment record with every field defaulted, so it can be created empty and filled one
 * field at a time; the media and reply lists stay null until set.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

/**
 * As Serializable, serializing this with non-null lists also needs the list elements to be
 * serializable, or Java serialization fails.
 */
class CommentDetailsBean(
    var commentId: String? = null,
    var commentContentId: String? = null,
    var commentUserId: String? = null,
    var commentScore: String? = null,
    var commentContents: String? = null,
    var weightValue: Float = 0f,
    var commentExtendContent: String? = null,
    var commentTime: Long = 0,
    var replyCount: Int = 0,
    var isFavoured: Int = 0,
    var commentMediaList: List<CommentMediaListBean>? = null,
    var commentReplyList: List<CommentReplyListBean>? = null
) : Serializable
