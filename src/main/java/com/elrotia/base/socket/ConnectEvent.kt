/*
 * EventBus payload holding a socket connection state code; SocketManager posts CONNECT_SUCCESS,
 * CONNECT_BREAK and CONNECT_FAIL.
 */
package com.elrotia.base.socket

class ConnectEvent(var status: Int) {

    companion object {
        /**
         * socket连接成功
         */
        const val CONNECT_SUCCESS = 0
        const val CONNECT_BREAK = 1
        const val CONNECT_FAIL = 2
        const val AUTH_SUCCESS = 3
        const val AUTH_FAIL = 4
    }
}
