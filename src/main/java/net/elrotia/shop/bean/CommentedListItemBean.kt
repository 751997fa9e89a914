package net.elrotia.shop.bean

import java.io.Serializable
import net.elrotia.shop.part.comment.bean.FollowUpContent
import net.elrotia.shop.part.comment.bean.Video

/**
 * 我的评论列表中的一条评论
 */
data class CommentedListItemBean (
    var reviewId: String? = null,
    var listingId: Long = 0L,
    var salePrice: Int = 0,
    var image: String? = null,
    var title: String? = null,
    var skuScore: Float = 0f,
    var status: Int = 0,
    var content: String? = null,
    /**
     * 一次追评
     */
    var followUpContent: FollowUpContent? = null,
    var followUpTime: String? = null,
    var isEditable: Boolean = false,
    var createdTime: String? = null,
    var isFollowUpAllowed: Boolean = false,
    var saleOrderId: Long = 0L,
    var saleOrderDetailId: Long = 0L,
    var contentImages: MutableList<String>? = null,
    var contentVideos: MutableList<Video>? = null
):Serializable
