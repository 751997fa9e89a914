/*
 * Mutable record of unread count, title, icon and type, with every field non-null.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgSystemItem(
    var unreadCount: Int,
    var title: String,
    var icon: String,
    var type: Int
) : Serializable
