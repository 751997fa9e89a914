/*
 * Holds nullable share link, title, contents, channel and callback URL, plus an integer visible
 * flag.
 */
package net.elrotia.shop.part.web

import java.io.Serializable

data class WebShareBean(
        val successCallbackUrl: String?,
        val shareLink: String?,
        val shareTitle: String?,
        val shareContents: String?,
        val channel: String?,
        val visible: Int
)
    : Serializable
