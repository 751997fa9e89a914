/*
 * Callbacks for taps inside a reply list: toggling a like, replying to a user, and deleting, each
 * given the item position.
 */
package net.elrotia.shop.part.comment

interface ReplyListChildClickListener {
    fun likeClick(position: Int, id: String, checked: Boolean)
    fun replyClick(
        position: Int,
        id: String,
        userId: Int,
        userName: String,
        isAnonymous: Boolean,
    ) //点赞或评论
    fun deleteClick(position: Int, commentId: String, replyId: String) //删除
}
