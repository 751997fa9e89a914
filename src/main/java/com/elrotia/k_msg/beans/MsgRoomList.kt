/*
 * Wraps a non-null list of RoomListItem entries together with an integer code.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgRoomList(
    val code: Int,
    val `data`: List<RoomListItem>
) : Serializable
