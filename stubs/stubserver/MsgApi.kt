/*
 * Stand-in API, message area: the signed-in user's unread station messages, by message type.
 */
package stubserver

object MsgApi {

    fun register(server: StubServer) {
        // MsgApiService.getStationMsgCount: one group per message type with its unread count and
        // the title of its newest message.
        server.route("GET", "/message/station-letter/total") { call ->
            val userId = call.requireUser().str("userId")
            val mine = call.store.list("stationMessages").filter { it.str("userId") == userId }
            val groups = mine.groupBy { it.int("msgSourceType") }.toSortedMap().map { (type, list) ->
                obj("msgSourceType" to type, "unreadTotal" to list.count { !it.bool("read") },
                    "title" to list.maxByOrNull { it.str("time") ?: "" }?.str("title"), "avatar" to null)
            }
            call.ok(obj("notifications" to groups))
        }
    }
}
