/*
 * Stands in for the chat host's socket.io server: Engine.IO v4 and Socket.IO v5 (the protocol of
 * io.socket:socket.io-client 2.x) over [WebSocketServer], default namespace only. Events with
 * acknowledgements, server emits, rooms and pings.
 */
package socketserver

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SocketIoServer(port: Int = 0) {

    /** Answers a connect: return false to refuse it (the client gets connect_error). */
    var onConnect: (IoSocket) -> Boolean = { true }
    var onDisconnect: (IoSocket) -> Unit = {}

    private val handlers = ConcurrentHashMap<String, (IoSocket, List<Any?>, Ack?) -> Unit>()
    private val rooms = ConcurrentHashMap<String, MutableSet<IoSocket>>()
    val sockets: MutableSet<IoSocket> = ConcurrentHashMap.newKeySet()
    private val pinger = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "socketserver-ping").apply { isDaemon = true } }
    private val ws = WebSocketServer(port) { EngineSocket(it) }

    val port: Int get() = ws.port

    /** The URL the app's BASE_SOCKET_URL is set to. */
    val url: String get() = "http://127.0.0.1:$port"

    fun start(): SocketIoServer {
        ws.start()
        pinger.scheduleAtFixedRate({ sockets.forEach { it.engine.send("2") } }, PING_INTERVAL, PING_INTERVAL, TimeUnit.MILLISECONDS)
        return this
    }

    fun stop() {
        pinger.shutdownNow()
        ws.stop()
    }

    /** Registers the handler of a client event; [Ack] is null when the client asked for none. */
    fun on(event: String, handler: (IoSocket, List<Any?>, Ack?) -> Unit) {
        handlers[event] = handler
    }

    /** Emits [event] to every socket in [room] but [except]. */
    fun emitTo(room: String, event: String, vararg args: Any?, except: IoSocket? = null) {
        rooms[room]?.toList()?.forEach { if (it != except) it.emit(event, *args) }
    }

    fun interface Ack {
        fun call(vararg args: Any?)
    }

    /** One Socket.IO connection. [data] holds what [onConnect] attached (e.g. the signed-in member). */
    inner class IoSocket internal constructor(internal val engine: EngineSocket) {
        val id: String = UUID.randomUUID().toString()
        val query: Map<String, String> get() = engine.ws.query
        var data: Any? = null
        val joined: MutableSet<String> = ConcurrentHashMap.newKeySet()

        fun emit(event: String, vararg args: Any?) {
            val packet = JSONArray().put(event)
            args.forEach { packet.put(it ?: JSONObject.NULL) }
            engine.send("42$packet")
        }

        fun join(room: String) {
            rooms.getOrPut(room) { ConcurrentHashMap.newKeySet() }.add(this)
            joined.add(room)
        }

        fun leave(room: String) {
            rooms[room]?.remove(this)
            joined.remove(room)
        }

        fun disconnect() {
            engine.send("41")
            engine.ws.close()
        }
    }

    /** The Engine.IO layer of one WebSocket: open packet, pings, and Socket.IO packets in "4…" messages. */
    internal inner class EngineSocket(val ws: WebSocket) : WebSocket.Listener {
        private var io: IoSocket? = null

        init {
            val open = JSONObject()
                .put("sid", UUID.randomUUID().toString())
                .put("upgrades", JSONArray())
                .put("pingInterval", PING_INTERVAL)
                .put("pingTimeout", PING_TIMEOUT)
                .put("maxPayload", 1_000_000)
            send("0$open")
        }

        fun send(text: String) = ws.sendText(text)

        override fun onText(text: String) {
            if (text.isEmpty()) return
            when (text[0]) {
                '2' -> send("3" + text.substring(1))
                '1' -> ws.close()
                '4' -> onPacket(text.substring(1))
            }
        }

        override fun onClose() {
            io?.let { s ->
                io = null
                sockets.remove(s)
                s.joined.toList().forEach { s.leave(it) }
                onDisconnect(s)
            }
        }

        private fun onPacket(p: String) {
            if (p.isEmpty()) return
            // binary packets (5, 6) carry "<attachments>-" first; none are used here
            var i = if (p[0] == '5' || p[0] == '6') p.indexOf('-') + 1 else 1
            if (i < p.length && p[i] == '/') i = p.indexOf(',', i).let { if (it < 0) p.length else it + 1 }
            val idStart = i
            while (i < p.length && p[i].isDigit()) i++
            val ackId = if (i > idStart) p.substring(idStart, i).toInt() else null
            val body = p.substring(i)
            when (p[0]) {
                '0' -> connect()
                '1' -> ws.close()
                '2' -> io?.let { s -> event(s, JSONArray(body), ackId) }
            }
        }

        private fun connect() {
            val s = IoSocket(this)
            if (!onConnect(s)) {
                send("44" + JSONObject().put("message", "Not authorized"))
                return
            }
            io = s
            sockets.add(s)
            send("40" + JSONObject().put("sid", s.id))
        }

        private fun event(s: IoSocket, packet: JSONArray, ackId: Int?) {
            val name = packet.optString(0)
            val args = (1 until packet.length()).map { packet.opt(it) }
            val ack = ackId?.let { id ->
                Ack { reply -> send("43$id" + JSONArray().apply { reply.forEach { put(it ?: JSONObject.NULL) } }) }
            }
            val handler = handlers[name] ?: return
            try {
                handler(s, args, ack)
            } catch (e: Exception) {
                e.printStackTrace()
                ack?.call(JSONObject().put("code", 500).put("msg", e.toString()))
            }
        }
    }

    companion object {
        const val PING_INTERVAL = 25_000L
        const val PING_TIMEOUT = 20_000L
    }
}
