/*
 * Serializable data holder whose one optional field maps to the JSON key follow_up_content and
 * defaults to null.
 */
package net.elrotia.shop.part.comment.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalCommentContent(
    @SerializedName("follow_up_content")
    val followUpContent: FollowUpContent? = null
) : Serializable
