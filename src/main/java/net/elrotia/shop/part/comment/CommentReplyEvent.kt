package net.elrotia.shop.part.comment

/**
 * 回复刷新评论
 */
data class CommentReplyEvent(var commentContentsId: String)
