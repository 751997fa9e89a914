package com.elrotia.k_msg.beans

import java.io.Serializable

/**
 * One room of the room_list reply: its parties, its last message as a positional row, and how many
 * messages the user has not read.
 */
data class RoomListItem(
    val room_id: String,
    val extra_info: RoomExtraInfo,
    val last_message: List<String>?,
    val not_read_count: Int
) : Serializable {
    // Built from the row the same way as NewRoomInfo; fewer than six entries gives null.
    val lastMsgInfoObj: MsgInfo?
        get() = if (last_message != null && last_message.size > 5) MsgInfo(
            last_message[0], last_message[1], last_message[2], last_message[3], last_message[4],
            last_message[5].toInt(), if (last_message.size > 6) last_message[6].toInt() else 0
        ) else null
}
