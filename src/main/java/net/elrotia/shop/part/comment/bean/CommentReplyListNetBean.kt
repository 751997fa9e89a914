/*
 * Carries a nullable list of comment reply items and a nullable total count, both null by default.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class CommentReplyListNetBean(
    val items: List<CommentReplyItem>? = null,
    val total: Int? = null
) : Serializable
