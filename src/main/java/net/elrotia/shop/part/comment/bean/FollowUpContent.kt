/*
 * Holds the text, image addresses and videos of a follow-up review; each is optional and null by
 * default.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class FollowUpContent(
    val content: String? = null,          // 追评内容
    val images: List<String>? = null,     // 追评图片地址列表
    val videos: List<Video>? = null       // 追评视频列表
) : Serializable
