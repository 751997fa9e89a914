/*
 * Lists the event names sent and received over the chat socket, covering joining and leaving
 * rooms, sending messages, marking them read and paging history.
 */
package com.elrotia.k_msg.config

object MsgKey {
    /**
     * 消息
     */
    const val newMsgEvent: String = "new_message"           //监听消息事件
    const val joinRoom: String = "join"                     //加入房间
    const val leaveRoom: String = "leave"                   //离开房间
    /**
     * MsgSocketManager listens for this event to store newly created rooms locally.
     */
    const val newMsgRoomEvent: String = "new_room"
    const val markReader: String = "display"                //标记已读
    const val msgSend: String = "message"                   //发送消息
    const val msgBefore: String = "message_before"          //获取更多消息
    const val newMsgStatus: String = "new_status"           //新消息状态回复
    const val msgAfter = "message_after"

    const val newRoomList = "room_list"
    const val newMsgCount: String = "new_message_count"     //新的消息条数

    const val createRoom = "room_info"
    const val roomUser = "room_user"
}
