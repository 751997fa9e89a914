/*
 * Pairs a response code with its RoomExtraInfo payload.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgJoinRoomResp(val code: Int, val data: RoomExtraInfo) : Serializable
