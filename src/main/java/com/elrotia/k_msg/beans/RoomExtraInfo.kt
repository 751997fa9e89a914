package com.elrotia.k_msg.beans

import java.io.Serializable

/**
 * A chat room's parties as the chat host sends them: the store, and the users taking part.
 */
data class RoomExtraInfo(
    val store_info: MsgStoreInfo?,
    val user_info: List<MsgUserInfo>?
) : Serializable
