/*
 * Groups a chat type and target id with store and user info objects.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgCreateRoom(val chat_type: String, val target_id: String, val store_info: MsgStoreInfo, val user_info: MsgUserInfo) : Serializable
