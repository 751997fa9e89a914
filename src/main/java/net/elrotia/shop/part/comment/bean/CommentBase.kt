/*
 * Serializable record of one comment: author, timestamps, content flags, three separate scores,
 * product info and order links.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

/**
 * Only repliesCount is var, so it alone can change after construction; no parameter has a default,
 * so every one must be passed.
 */
data class CommentBase(
    val accountAvatar: String?,
    val accountId: Int,
    val accountName: String?,
    val createdTime: String?,
    val deletedTime: String?,
    val hasImage: Boolean,
    val hasSellerReplied: Boolean,
    val hasText: Boolean,
    val hasVideo: Boolean,
    val id: String?,
    val isAnonymous: Boolean,
    val logisticsScore: Float,
    val productInfo: ProductInfo?,
    val productScore: Float,
    val regionCode: String?,
    var repliesCount: Int,
    val saleOrderDetailId: Long,
    val saleOrderId: Long,
    val serviceScore: Float,
    val updatedTime: String?,
    val weight: Int
):Serializable
