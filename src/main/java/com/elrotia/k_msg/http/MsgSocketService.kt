/*
 * Builds the socket URL by appending type and token as query parameters, without encoding them.
 */
package com.elrotia.k_msg.http

import com.elrotia.data.http.HttpConstant

object MsgSocketService {
    private val socketUrl: String = HttpConstant.BASE_SOCKET_URL
    fun getSocketLink(type: Int, token: String) = "$socketUrl?type=$type&token=$token"
}
