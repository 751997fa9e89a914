/*
 * Holds a seller's reply and its creation time, both as nullable text.
 */
package net.elrotia.shop.part.comment.bean

import java.io.Serializable

data class SellerReply(

        val content: String?,

        val createdTime: String?

):Serializable
