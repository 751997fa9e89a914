/*
 * Wraps one of three payloads for a message-page row: a title, a chat room or a system message
 * item. Each secondary constructor fills one field and sets the matching MsgRoomType, leaving the
 * other two null.
 */
package com.elrotia.k_msg.beans.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.k_msg.beans.MsgSystemItem

import java.io.Serializable

/**
 * The primary constructor sets no payload, so it suits row types that carry no data.
 */
class MsgRoomItemEntity(override val itemType: Int) : MultiItemEntity, Serializable {

    var title: String? = null
    var msgRoomEntity: MsgRoomEntity? = null
    var stationMsgItem: MsgSystemItem? = null

    constructor(title: String) : this(MsgRoomType.titleMsg) {
        this.title = title
    }

    constructor(msgRoomEntity: MsgRoomEntity) : this(MsgRoomType.chatMsg) {
        this.msgRoomEntity = msgRoomEntity
    }

    constructor(stationEntity: MsgSystemItem) : this(MsgRoomType.systemMsg) {
        this.stationMsgItem = stationEntity
    }

}
