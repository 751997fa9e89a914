/*
 * Stands in for the shop's chat host (buyer-to-store chat over socket.io). Works over an in-memory
 * set of rooms: a buyer (type 1, signed in by access token) opens or joins the room of a store, a
 * store's staff (type 2) joins the same room; messages are stored, go to everyone in the room
 * (the sender too) and, to members not in the room, as "new_room" offline notices. Read marks,
 * history after a time, room list with unread counts. Event names and payloads are those of the
 * app's MsgKey and beans.
 */
package socketserver

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

/** Who is on the other end of a connection: a buyer (type 1) or a store (type 2, [id] = store id). */
class Member(val id: String, val name: String, val icon: String, val type: Int) {
    override fun equals(other: Any?) = other is Member && other.id == id && other.type == type
    override fun hashCode() = id.hashCode() * 31 + type
}

class ChatServer(
    port: Int = 0,
    /** Signs a connection in from its handshake query "type" and "token"; null refuses it. */
    private val signIn: (type: Int, token: String) -> Member?,
) {
    val io = SocketIoServer(port)
    val url: String get() = io.url

    class Message(val id: String, val sender: Member, val type: Int, val content: String, val time: Long) {
        var readByOther = false
    }

    class Room(val id: String, val store: Member, val buyer: Member) {
        val messages = mutableListOf<Message>()
        fun other(m: Member) = if (m.type == 2) buyer else store
        fun has(m: Member) = m == buyer || m == store
    }

    val rooms = linkedMapOf<String, Room>()
    private val ids = AtomicLong(1000)

    init {
        io.onConnect = { s ->
            val type = s.query["type"]?.toIntOrNull() ?: 0
            val member = signIn(type, s.query["token"] ?: "")
            s.data = member
            if (member != null) s.join(memberKey(member))
            member != null
        }
        io.on("room_info") { s, args, ack -> roomInfo(s, args.obj(), ack) }
        io.on("join") { s, args, ack -> join(s, args.obj(), ack) }
        io.on("leave") { s, args, ack ->
            s.leave(args.obj().optString("room_id"))
            ack?.call(JSONObject().put("code", 200))
        }
        io.on("message") { s, args, ack -> message(s, args.obj(), ack) }
        io.on("message_after") { s, args, ack -> messagesAfter(s.member, args.obj(), ack) }
        io.on("display") { s, args, ack -> display(s, args.obj(), ack) }
        io.on("room_user") { s, args, ack -> roomUser(s.member, args.obj(), ack) }
        io.on("room_list") { s, args, ack -> roomList(s.member, args.obj(), ack) }
    }

    fun start(): ChatServer = apply { io.start() }
    fun stop() = io.stop()

    private val SocketIoServer.IoSocket.member: Member get() = data as Member
    private fun List<Any?>.obj(): JSONObject = firstOrNull() as? JSONObject ?: JSONObject()
    private fun memberKey(m: Member) = "member:${m.type}:${m.id}"
    private fun now() = System.currentTimeMillis() / 1000

    private fun ok(data: Any?) = JSONObject().put("code", 200).put("data", data ?: JSONObject.NULL)
    private fun fail(ack: SocketIoServer.Ack?, msg: String) {
        ack?.call(JSONObject().put("code", 400).put("msg", msg))
    }

    private fun userInfo(m: Member) = JSONObject()
        .put("user_id", m.id).put("user_name", m.name).put("user_icon", m.icon).put("user_type", m.type)

    private fun storeInfo(m: Member) = JSONObject().put("store_id", m.id).put("store_name", m.name).put("store_icon", m.icon)

    private fun extraInfo(r: Room) = JSONObject().put("store_info", storeInfo(r.store))
        .put("user_info", JSONArray().put(userInfo(r.buyer)).put(userInfo(r.store)))

    /** A message as the app's positional row: id, user id, type, content, time, user type, read. */
    private fun row(msg: Message) = JSONArray().put(msg.id).put(msg.sender.id).put(msg.type.toString())
        .put(msg.content).put(msg.time.toString()).put(msg.sender.type.toString()).put(if (msg.readByOther) "1" else "0")

    private fun roomFor(m: Member, roomId: String): Room? = synchronized(this) { rooms[roomId]?.takeIf { it.has(m) } }

    /** Opens the buyer's room with a store, or hands back the one they already have, and enters it. */
    private fun roomInfo(s: SocketIoServer.IoSocket, req: JSONObject, ack: SocketIoServer.Ack?) {
        val m = s.member
        if (m.type != 1) return fail(ack, "only buyers open rooms")
        val storeId = req.optString("target_id").ifEmpty { req.optJSONObject("store_info")?.optString("store_id") ?: "" }
        if (storeId.isEmpty()) return fail(ack, "target_id missing")
        val si = req.optJSONObject("store_info")
        val room = room(m, Member(storeId, si?.optString("store_name") ?: "", si?.optString("store_icon") ?: "", 2))
        s.join(room.id)
        ack?.call(ok(JSONObject().put("id", room.id).put("extra_info", extraInfo(room))))
    }

    /** The [buyer]'s room with [store], opened if they have none. */
    fun room(buyer: Member, store: Member): Room = synchronized(this) {
        rooms.values.firstOrNull { it.buyer.id == buyer.id && it.store.id == store.id }
            ?: Room("room${ids.incrementAndGet()}", store, buyer).also { rooms[it.id] = it }
    }

    private fun join(s: SocketIoServer.IoSocket, req: JSONObject, ack: SocketIoServer.Ack?) {
        val room = roomFor(s.member, req.optString("room_id")) ?: return fail(ack, "no such room")
        s.join(room.id)
        ack?.call(ok(extraInfo(room)))
    }

    private fun message(s: SocketIoServer.IoSocket, req: JSONObject, ack: SocketIoServer.Ack?) {
        val room = roomFor(s.member, req.optString("room_id")) ?: return fail(ack, "no such room")
        send(room, s.member, req.optInt("message_type", 1), req.optString("content")) { ack?.call(JSONObject().put("code", 200).put("data", row(it))) }
    }

    /**
     * Stores a message of [sender] in [room] ([stored] hears of it first) and hands it to the room,
     * and to members who are not in it as a new_room notice.
     */
    fun send(room: Room, sender: Member, type: Int, content: String, stored: (Message) -> Unit = {}): Message {
        val msg = Message("m${ids.incrementAndGet()}", sender, type, content, now())
        synchronized(this) { room.messages.add(msg) }
        stored(msg)
        val inRoom = io.sockets.filter { room.id in it.joined }
        inRoom.forEach { it.emit("new_message", JSONObject().put("data", row(msg))) }
        val notice = JSONObject().put("room_id", room.id).put("last_message", row(msg)).put("room_info", extraInfo(room))
        io.sockets.filter { it !in inRoom && it.data is Member && room.has(it.member) && it.member != sender }
            .forEach { it.emit("new_room", notice) }
        return msg
    }

    private fun messagesAfter(m: Member, req: JSONObject, ack: SocketIoServer.Ack?) {
        val room = roomFor(m, req.optString("room_id")) ?: return fail(ack, "no such room")
        val after = req.optLong("time_after", 0)
        val list = synchronized(this) { room.messages.filter { it.time > after }.map { row(it) } }
        ack?.call(ok(JSONArray(list)))
    }

    /** Marks the other side's messages read and tells the room (the sender's read receipts). */
    private fun display(s: SocketIoServer.IoSocket, req: JSONObject, ack: SocketIoServer.Ack?) {
        val room = roomFor(s.member, req.optString("room_id")) ?: return fail(ack, "no such room")
        val time = now()
        synchronized(this) { room.messages.filter { it.sender != s.member && it.time <= time }.forEach { it.readByOther = true } }
        ack?.call(JSONObject().put("code", 200))
        io.emitTo(room.id, "new_status",
            JSONObject().put("timestamp", time).put("user_id", s.member.id).put("user_type", s.member.type), except = s)
    }

    private fun roomUser(m: Member, req: JSONObject, ack: SocketIoServer.Ack?) {
        val room = roomFor(m, req.optString("room_id")) ?: return fail(ack, "no such room")
        val userId = req.optString("user_id")
        val type = req.optString("user_type").toIntOrNull() ?: 0
        val who = listOf(room.buyer, room.store).firstOrNull { it.id == userId && it.type == type }
            ?: return fail(ack, "no such user in the room")
        ack?.call(ok(userInfo(who)))
    }

    /** The member's rooms, newest first, each with its last message and the unread count. */
    private fun roomList(m: Member, req: JSONObject, ack: SocketIoServer.Ack?) {
        val page = req.optInt("page", 1).coerceAtLeast(1)
        val size = req.optInt("page_size", 20).coerceAtLeast(1)
        val list = synchronized(this) {
            rooms.values.filter { it.has(m) }
                .sortedByDescending { it.messages.lastOrNull()?.time ?: 0 }
                .drop((page - 1) * size).take(size)
                .map { r ->
                    JSONObject().put("room_id", r.id).put("extra_info", extraInfo(r))
                        .put("last_message", r.messages.lastOrNull()?.let { row(it) } ?: JSONObject.NULL)
                        .put("not_read_count", r.messages.count { it.sender != m && !it.readByOther })
                }
        }
        ack?.call(ok(JSONArray(list)))
    }
}
