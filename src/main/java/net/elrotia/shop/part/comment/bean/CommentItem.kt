/*
 * Pairs one comment part with an itemType.
 */
package net.elrotia.shop.part.comment.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A multi-type list adapter reads itemType through MultiItemEntity to choose a layout; the three
 * parts default to null.
 */
data class CommentItem(
    val commentBase: CommentBase? = null,
    val commentContent: CommentContent? = null,
    val sellerReply: SellerReply? = null,
    override val itemType: Int,
) : Serializable, MultiItemEntity
