/*
 * Holds one message row for a multi-type list adapter: the constructor fixes itemType, which picks
 * the row layout, while the other fields stay mutable.
 */
package com.elrotia.k_msg.beans.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class MsgInfoItemEntity : MultiItemEntity, Serializable {

    /**
     * Set only in the constructor, and there is no other constructor, so every instance must
     * supply all six values.
     */
    override val itemType: Int

    var avator: String? = null
    var content: String? = null
    var msgTime: Int = 0
    var isRead: Int = 0
    var id: String? = null

    constructor(
        type: Int,
        avator: String?,
        content: String?,
        msgTime: Int,
        isRead: Int,
        id: String?
    ) {
        this.itemType = type
        this.avator = avator
        this.content = content
        this.msgTime = msgTime
        this.isRead = isRead
        this.id = id
    }
}
