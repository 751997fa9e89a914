/*
 * Serializable room record whose msgInfoObj turns the string list last_message into a MsgInfo and
 * caches the result in singleMsg.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class NewRoomInfo(
    val room_id: String,
    val last_message: MutableList<String>?,
    val room_info: RoomExtraInfo
) : Serializable {

    // Lazily builds the message from the positional fields of last_message
    val msgInfoObj: MsgInfo? get() {
        if (singleMsg == null) {
            // Needs at least six entries, else the result is null and the build is tried again on
            // the next read; toInt throws NumberFormatException on non-numeric text.
            if (last_message != null && last_message.size > 5) {
                singleMsg = MsgInfo(
                    last_message[0],
                    last_message[1],
                    last_message[2],
                    last_message[3],
                    last_message[4],
                    last_message[5].toInt(),
                    if (last_message.size > 6) last_message[6].toInt() else 0
                )
            }
        }
        return singleMsg
    }

    /**
     * Declared in the class body, so equals, hashCode and copy ignore this cache.
     */
    private var singleMsg: MsgInfo? = null
}
