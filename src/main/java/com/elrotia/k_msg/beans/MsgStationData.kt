/*
 * Mutable unread count and source type, with an optional avatar and title that default to null.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgStationData(
    var unreadTotal: Int,
    var msgSourceType: Int,
    var avatar: String? = null,
    var title: String? = null,
    ) : Serializable
