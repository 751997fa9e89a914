/*
 * Room entity for table t_message_room: one row per room, keyed by id, holding its latest message
 * summary, unread count and receiving side's details; Serializable lets instances pass through
 * Java serialization.
 */
package com.elrotia.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Only last_msg_type and receive_user_id are non-null columns; every other summary field accepts
 * null.
 */
@Entity(tableName = "t_message_room")
data class MsgRoomEntity(
    @PrimaryKey var id: String, /** 房间*/
    var last_msg_type: Int, /**最后一条消息类型*/
    var last_msg: String?, /**最后一条消息内容*/
    var last_msg_stamp: Long?, /**最后一条消息时间*/
    var unread_num: Int?, /**未读数量*/
    var store_name: String?, /**接收方名称*/
    var store_icon: String?, /**接收方头像*/
    var store_id: String?,/**接受方id*/
    var receive_user_id: String/**接受方id*/
) : Serializable
