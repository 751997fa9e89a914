/*
 * Holds comment counts for each star level from one to five, a total, text and image-or-video
 * counts, and a Float stars value; every field is required.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class CommentStatisticsNetBean(
    val fiveStarNum: Int,
    val fourStarNum: Int,
    val oneStarNum: Int,
    val stars: Float,
    val threeStarNum: Int,
    val totalNum: Int,
    val twoStarNum: Int,
    val withTextNum: Int,
    val withImageOrVideoNum: Int // 有图或视频的评论数量
) : Serializable
