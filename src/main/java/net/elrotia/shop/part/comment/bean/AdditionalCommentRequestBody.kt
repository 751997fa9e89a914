/*
 * Serializable request body that nests AdditionalCommentContent under the JSON key
 * comment_content; the field stays null unless it is supplied.
 */
package net.elrotia.shop.part.comment.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalCommentRequestBody(
    @SerializedName("comment_content")
    val commentContent: AdditionalCommentContent? = null
) : Serializable

/**
 * 此处class专用于二次评论
 */
