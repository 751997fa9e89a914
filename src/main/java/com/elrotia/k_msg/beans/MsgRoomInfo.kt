/*
 * Pairs a string id with its RoomExtraInfo, and neither of them may be null.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgRoomInfo(
    val id: String,
    val extra_info: RoomExtraInfo
) : Serializable
