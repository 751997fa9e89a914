/*
 * Stands in for the chat host's WebSocket front (the socket.io server the app's chat connects to
 * with transports = ["websocket"]). A small RFC 6455 server on 127.0.0.1: the HTTP upgrade, then
 * text frames both ways; each connection is handed to a [Listener] (here the Engine.IO layer).
 */
package socketserver

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import kotlin.concurrent.thread

class WebSocketServer(port: Int, private val onOpen: (WebSocket) -> WebSocket.Listener) {

    private val server = ServerSocket().apply {
        reuseAddress = true
        bind(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port))
    }
    @Volatile private var running = true
    private val open = java.util.Collections.synchronizedSet(mutableSetOf<WebSocket>())

    val port: Int get() = server.localPort

    fun start(): WebSocketServer {
        thread(isDaemon = true, name = "socketserver-accept") {
            while (running) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "socketserver-conn") { serve(socket) }
            }
        }
        return this
    }

    fun stop() {
        running = false
        server.close()
        synchronized(open) { open.toList() }.forEach { it.close() }
    }

    private fun serve(socket: Socket) {
        socket.use { s ->
            val input = BufferedInputStream(s.getInputStream())
            val output = s.getOutputStream()
            val requestLine = readLine(input) ?: return
            val headers = mutableMapOf<String, String>()
            while (true) {
                val line = readLine(input) ?: return
                if (line.isEmpty()) break
                val i = line.indexOf(':')
                if (i > 0) headers[line.substring(0, i).trim().lowercase()] = line.substring(i + 1).trim()
            }
            val key = headers["sec-websocket-key"]
            // Only the Upgrade header and the key are checked here; Sec-WebSocket-Version and
            // Connection are not looked at, whereas RFC 6455 has a server refuse a handshake whose
            // version it does not support.
            if (headers["upgrade"]?.lowercase() != "websocket" || key == null) {
                output.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return
            }
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray(Charsets.ISO_8859_1))
            )
            output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
            output.flush()
            val target = requestLine.split(' ').getOrElse(1) { "/" }
            val ws = WebSocket(output, query(target.substringAfter('?', "")), headers)
            open.add(ws)
            val listener = onOpen(ws)
            try {
                readFrames(input, ws, listener)
            } catch (e: IOException) {
                // connection dropped
            } finally {
                open.remove(ws)
                ws.closed = true
                listener.onClose()
            }
        }
    }

    private fun readFrames(input: InputStream, ws: WebSocket, listener: WebSocket.Listener) {
        val message = ByteArrayOutputStream()
        var messageOpcode = 0
        while (!ws.closed) {
            val b0 = input.read()
            if (b0 < 0) return
            val b1 = input.read()
            if (b1 < 0) return
            val fin = b0 and 0x80 != 0
            val opcode = b0 and 0x0f
            // A client frame is taken whether or not it is masked, whereas RFC 6455 has the server
            // close the connection on an unmasked one.
            val masked = b1 and 0x80 != 0
            var length = (b1 and 0x7f).toLong()
            if (length == 126L) length = readFully(input, 2).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }
            else if (length == 127L) length = readFully(input, 8).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }
            val mask = if (masked) readFully(input, 4) else null
            val payload = readFully(input, length.toInt())
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // Opcodes other than continuation, text, binary, close and ping go to the else branch
            // and are skipped, whereas RFC 6455 fails the connection on an unknown opcode.
            when (opcode) {
                0x0, 0x1, 0x2 -> {
                    if (opcode != 0) messageOpcode = opcode
                    message.write(payload)
                    if (fin) {
                        // Binary messages are assembled and then dropped, so only text messages
                        // ever reach the listener, whereas Engine.IO v4 can also carry binary
                        // WebSocket messages.
                        if (messageOpcode == 0x1) listener.onText(message.toString(Charsets.UTF_8.name()))
                        message.reset()
                    }
                }
                0x8 -> { ws.close(); return }
                0x9 -> ws.send(0xA, payload)
                else -> Unit
            }
        }
    }

    private fun readFully(input: InputStream, n: Int): ByteArray {
        val out = ByteArray(n)
        var off = 0
        while (off < n) {
            val r = input.read(out, off, n - off)
            if (r < 0) throw IOException("closed")
            off += r
        }
        return out
    }

    private fun readLine(input: InputStream): String? {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return null
            if (c == '\n'.code) return sb.toString().trimEnd('\r')
            sb.append(c.toChar())
        }
    }

    private fun query(q: String): Map<String, String> = q.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    companion object {
        private const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}

/** One open WebSocket: its handshake query and headers, and unmasked frames out. */
class WebSocket(private val output: OutputStream, val query: Map<String, String>, val headers: Map<String, String>) {
    @Volatile var closed = false

    interface Listener {
        fun onText(text: String)
        fun onClose()
    }

    fun sendText(text: String) = send(0x1, text.toByteArray(Charsets.UTF_8))

    @Synchronized
    fun send(opcode: Int, payload: ByteArray) {
        if (closed) return
        try {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xff) }
                else -> { output.write(127); for (i in 7 downTo 0) output.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            output.write(payload)
            output.flush()
        } catch (e: IOException) {
            closed = true
        }
    }

    fun close() {
        if (closed) return
        send(0x8, ByteArray(0))
        closed = true
        try { output.close() } catch (e: IOException) { }
    }
}
