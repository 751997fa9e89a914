/*
 * Serializable media record for a comment holding plain and dash content strings, type, creation
 * time and cover.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

class CommentMediaListBean(
    var mediaId: String? = null,
    var mediaContents: String? = null,
    var dashMediaContents: String? = null,
    val mediaType: Int = 0,
    var mediaCreatedAt: Long = 0,
    val coverImg: String? = null
): Serializable
