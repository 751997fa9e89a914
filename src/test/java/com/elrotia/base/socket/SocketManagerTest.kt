/*
 * Checks that SocketManager.emit with no connected socket returns null. It also calls the given
 * Ack at once with a JSON string whose code is -1 and whose msg names the cause.
 */
package com.elrotia.base.socket

import io.socket.client.Ack
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SocketManagerTest {

    @Test
    fun aMessageSentWhileDisconnectedIsAnsweredWithAFailureAtOnce() {
        var answer: String? = null
        val emitter = SocketManager.instance.emit("sendMessage", JSONObject().put("content", "hi"), Ack { args -> answer = args[0] as String })

        assertNull(emitter)
        val response = JSONObject(answer!!)
        assertEquals(-1, response.getInt("code"))
        assertEquals("socket is not connected", response.getString("msg"))
    }
}
