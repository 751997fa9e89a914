/*
 * Stand-in API, message centre: the signed-in user's station letters of one type a page at a time,
 * marking one or all of them read; and the chat host (socketserver.ChatServer, socket.io on its own
 * port of 127.0.0.1), started with this server. Buyers sign in to the chat with their access
 * token (type 1); a store's staff with the store id (type 2); a device that is not signed in
 * (type 0) may connect but opens no room.
 */
package stubserver

import socketserver.ChatServer
import socketserver.Member

object ChatApi {

    private val chats = java.util.WeakHashMap<StubServer, ChatServer>()

    private val stores = java.util.WeakHashMap<ChatServer, Store>()

    /** The chat host started with [server]; a store started again from the seed starts the chat again too. */
    fun chat(server: StubServer): ChatServer = chats[server]!!.also { chat ->
        synchronized(server) { if (stores[chat] !== server.store) synchronized(chat) { chat.rooms.clear(); stores[chat] = server.store } }
    }

    fun register(server: StubServer) {
        val chat = ChatServer(0) { type, token ->
            synchronized(server) {
                ChatApi.chat(server)
                val store = server.store
                when (type) {
                    1 -> store.userByToken(token)?.let {
                        Member(it.str("userId")!!, it.str("nick") ?: "", it.getAsJsonObject("profile")?.str("avatar") ?: "", 1)
                    }
                    2 -> store.stores.firstOrNull { it.long("id").toString() == token }?.let {
                        Member(token, it.str("name") ?: "", it.str("logo") ?: "", 2)
                    }
                    0 -> if (token.isNotEmpty()) Member(token, "", "", 0) else null
                    else -> null
                }
            }
        }.start()
        chats[server] = chat
        // HttpConstant points BASE_SOCKET_URL here
        System.setProperty("elrotia.socket", chat.url)

        // MsgApiService.getStationMessageList: newest first, "skip" and "limit" paging.
        server.route("GET", "/message/station-letters") { call ->
            val type = call.int("msgSourceType", 1)
            val list = letters(call).filter { it.int("msgSourceType") == type }.sortedByDescending { it.str("time") }
            call.ok(obj("stationLetters" to list.drop(call.int("skip", 0)).take(call.int("limit", 20)).map { m ->
                obj("id" to m.long("id").toString(), "title" to m.str("title"), "content" to m.str("content"),
                    "createTime" to m.str("time"), "hasRead" to m.bool("read"), "linkType" to m.int("linkType"),
                    "linkValue" to m.str("linkValue"), "senderAvatar" to m.str("senderAvatar"), "extraData" to m.get("extraData"))
            }))
        }

        server.route("PATCH", "/message/station-letter/read") { call ->
            val id = call.param("id")?.toLongOrNull() ?: throw ApiError(400, "id is required")
            val letter = letters(call).firstOrNull { it.long("id") == id } ?: throw ApiError(404, "No such message")
            letter.addProperty("read", true)
            call.ok(obj("notifications" to null))
        }

        server.route("PATCH", "/message/station-letter/all-read") { call ->
            val type = call.param("msgSourceType")?.toIntOrNull() ?: throw ApiError(400, "msgSourceType is required")
            letters(call).filter { it.int("msgSourceType") == type }.forEach { it.addProperty("read", true) }
            call.ok(obj("msgSourceType" to type))
        }
    }

    private fun letters(call: Call) = call.requireUser().str("userId").let { userId ->
        call.store.list("stationMessages").filter { it.str("userId") == userId }
    }
}
