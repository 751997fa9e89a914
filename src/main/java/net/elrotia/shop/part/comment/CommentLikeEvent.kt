/*
 * Event carrying a comment's id and whether it is liked; toString prints both fields.
 */
package net.elrotia.shop.part.comment

/**
 * 点赞事件
 */
data class CommentLikeEvent(var isLike: Boolean = false, var commentContentsId: String) {
    override fun toString(): String {
        return "CommentLikeEvent(isLike=$isLike, commentContentsId=$commentContentsId)"
    }
}
