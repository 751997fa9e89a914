/*
 * Serializable reply carrying author and recipient details, like state and media lists; children
 * holds replies of the same type, so replies can nest into a tree.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class CommentReplyItem(
    val accountAvatar: String?=null,
    val accountId: Int,
    val accountName: String?=null,
    val accountType: Int,
    val content: String?=null,
    val createdTime: String?=null,
    val id: String?=null,
    val images: List<String>?=null,
    val likesCount: Int,
    val isLiked: Boolean,
    val isAnonymous: Boolean,
    val recipientAvatar: String?=null,
    val recipientId: Int,
    val recipientName: String?=null,
    val recipientType: Int,
    val videos: List<String>?=null,
    val children: List<CommentReplyItem>?=null
):Serializable
