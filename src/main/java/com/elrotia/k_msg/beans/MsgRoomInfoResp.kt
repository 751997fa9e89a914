/*
 * Wraps one MsgRoomInfo with an integer code, and the payload cannot be null.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgRoomInfoResp(
    val code: Int,
    val `data`: MsgRoomInfo
) : Serializable
