package com.elrotia.data.event

/**
 * 消息读取状态改变
 *
 * @param messageId 消息ID
 * @param type 操作类型
 */
class MessageReadStatusEvent(var messageId: String, var type: Int)
