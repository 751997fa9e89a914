/*
 * Holds one comment's text, media, like state, recipient details and optional follow-up.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

/**
 * isLiked, likesCount and the follow-up fields are var so a caller can update them in place, for
 * example after a like toggle, without rebuilding the object.
 */
data class CommentContent(
    val content: String?,
    val createdTime: String?,
    val deletedTime: String?,
    val id: String?,
    val images: List<String>?,
    var isLiked: Boolean,
    var likesCount: Int,
    val recipientAvatar: String?,
    val recipientId: Int,
    val recipientName: String?,
    val recipientType: Int,
    val updatedTime: String?,
    val videos: List<Video>?,
    var followUpContent: FollowUpContent? = null,
    var followUpTime: String? = null

) : Serializable
