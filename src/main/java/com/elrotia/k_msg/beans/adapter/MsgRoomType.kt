/*
 * Defines integer codes: 0 to 5 pick row types on the message page, and 1 to 3 separately name
 * system message sources, overlapping the row codes.
 */
package com.elrotia.k_msg.beans.adapter

object MsgRoomType {
    /**
     * 消息页面类型
     */
    const val titleMsg = 0
    const val systemMsg = 1
    const val chatMsg = 2
    const val msgLine = 3
    const val msgUnLoginHint = 4
    const val msgEmpty = 5

    /**
     * 系统消息类型
     */
    const val orderMsgType = 2
    const val systemMsgType = 1
    const val promotionMsgType = 3
}
