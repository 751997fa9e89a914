package com.elrotia.k_msg.beans

import java.io.Serializable

/**
 * One station letter (system, order, promotion or comment notice) of the message list.
 */
data class StationMessageData(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var createTime: String? = null,
    var hasRead: Boolean = false,
    var linkType: Int = 0,
    var linkValue: String? = null,
    var senderAvatar: String? = null,
    var extraData: MessageExtraData? = null
) : Serializable
