/*
 * Video links: cover and url are reassignable, dashUrl is fixed, and all default to null.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class Video(
        var cover: String? = null,
        val dashUrl: String? = null,
        var url: String? = null


):Serializable
