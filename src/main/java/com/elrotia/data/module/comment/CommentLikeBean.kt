/*
 * Carries a comment's ID and whether it is currently liked.
 */
package com.elrotia.data.module.comment

import java.io.Serializable

data class CommentLikeBean(
    var commentContentId: String?, // 当前点赞 id
    var isLiked: Boolean = false, // 是否点赞
) : Serializable
