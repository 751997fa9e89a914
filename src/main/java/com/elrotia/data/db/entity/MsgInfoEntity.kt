package com.elrotia.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_message_info")
data class MsgInfoEntity(
    // MSG Id
    @PrimaryKey
    var msg_id: String,
    // MSG Type
    var msg_type: Int,
    // MSG Content
    var msg_content: String?,
    // Date
    var msg_time: Int?,
    // MSGRoomId
    var msg_room_id: String,
    // MSG User Id
    var msg_user_id: String,
    // MSG User Type
    var msg_user_type: Int,
    // is read
    var is_readed: Int
)
