/*
 * Holds the string keys that name the channels socket events arrive on.
 */
package com.elrotia.data.socket

/**
 * 将socket来的通道key保存在这里
 */
object SocketEventKey {
    const val device = "device"
    const val BUYER_ACTION = "buyer_action"

    const val ANON_ACTION = "anon_action"
}
