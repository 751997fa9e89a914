/*
 * Serializable page of comment items plus the total count sent with them.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class CommentListNetBean(
    val items: List<CommentItem>?,
    val total: Int
):Serializable
