/*
 * Holds optional, mutable extra fields for a message; every field defaults to null.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MessageExtraData(
    var toCommentId: String? = null,
    var goodsImageUrl: String? = null,
    var senderNickName: String? = null,
    var fromContentId: String? = null
) : Serializable
