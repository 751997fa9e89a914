/*
 * Four integer settings, one per kind of review, read from JSON with Gson.
 */
package net.elrotia.shop.part.comment.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentCoinsConfigBean   (
    val review: Int,
    @SerializedName("review_with_images")
    val reviewWithImages: Int,
    @SerializedName("review_with_text")
    val reviewWithText: Int,
    @SerializedName("review_with_videos")
    val reviewWithVideos: Int
): Serializable
