/*
 * Stands in for the shop's HTTP API (the main API, gateway, image/CDN, CMS and message hosts).
 * A small working server on 127.0.0.1 over an in-memory store seeded from seed.json. Each area of
 * the API registers its routes from its own file (StartApi, HomeApi, CategoryApi, CartApi,
 * AccountApi, MsgApi, ...); every answer is built from the request and the store.
 *
 * The app reaches it through the system property "elrotia.server" (read where HttpConstant picks
 * the base URLs), e.g. -Delrotia.server=http://127.0.0.1:8090.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class StubServer(store: Store, port: Int = 0) {

    /** The data the answers come from; reset() starts it again from the seed. */
    @Volatile
    var store: Store = store
        private set

    private var seedFile: File? = null

    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = mutableListOf<Route>()
    private val answering = AtomicInteger()
    @Volatile
    private var lastRequestAt = 0L

    /** The root URL that the app's base URLs are set to. */
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        StartApi.register(this)
        HomeApi.register(this)
        CategoryApi.register(this)
        SearchApi.register(this)
        CartApi.register(this)
        AccountApi.register(this)
        MsgApi.register(this)
        UserApi.register(this)
        AddressApi.register(this)
        ChatApi.register(this)
        GoodsApi.register(this)
        FlashSaleApi.register(this)
        StoreApi.register(this)
        EventVenueApi.register(this)
        KForceApi.register(this)
        CmsApi.register(this)
        OrderApi.register(this)
        PayApi.register(this)
        SessionApi.register(this)
        VoucherApi.register(this)
        CoinsApi.register(this)
        TopUpApi.register(this)
        CommentApi.register(this)
        MineApi.register(this)
        OldApi.register(this)
        WebApi.register(this)
        AnalyticsApi.register(this)
        UploadApi.register(this)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stubserver").apply { isDaemon = true } }
    }

    fun start(): StubServer {
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    /** Forgets everything the requests wrote and reloads the seed file. */
    fun reset() {
        synchronized(this) { store = Store.load(seedFile ?: defaultSeed()) }
    }

    /** True when no request is being answered and none came in the last [millis]. */
    fun quietFor(millis: Long): Boolean =
        answering.get() == 0 && System.currentTimeMillis() - lastRequestAt >= millis

    /** Registers [handler] for [method] and a path such as "/v3/cart-item/{id}". */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes.add(Route(method, path.trim('/').split('/'), handler))
    }

    private fun handle(exchange: HttpExchange) {
        answering.incrementAndGet()
        lastRequestAt = System.currentTimeMillis()
        try {
            answer(exchange)
        } finally {
            lastRequestAt = System.currentTimeMillis()
            answering.decrementAndGet()
        }
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.trim('/').split('/').map { decode(it) }
            val matches = routes.filter { it.method == exchange.requestMethod }
                .mapNotNull { r -> r.match(segments)?.let { r to it } }
            if (matches.isEmpty()) {
                Reply(404, fail(404, "no route ${exchange.requestMethod} ${exchange.requestURI.rawPath}"))
            } else {
                val (route, params) = matches.first()
                synchronized(this) { route.handler(Call(this, exchange, params)) }
            }
        } catch (e: ApiError) {
            Reply(e.status, fail(e.code, e.message ?: ""))
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, fail(500, e.toString()))
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply) {
        fun match(segments: List<String>): Map<String, String>? {
            if (segments.size != parts.size) return null
            val params = mutableMapOf<String, String>()
            for (i in parts.indices) {
                val p = parts[i]
                if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = segments[i]
                else if (p != segments[i]) return null
            }
            return params
        }
    }

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        /** The seed file next to this source, relative to the project root. */
        fun defaultSeed(): File = File(System.getProperty("elrotia.seed", "stubs/stubserver/seed.json"))

        /** Starts a server over a fresh store from the seed file; port 0 takes a free port. */
        fun startNew(port: Int = 0, seed: File = defaultSeed()): StubServer =
            StubServer(Store.load(seed), port).also { it.seedFile = seed }.start()

        /**
         * The one server of this class loader (a test sandbox, or the start command), started on
         * first use with the app's setting pointed at it.
         */
        @JvmStatic
        val shared: StubServer by lazy {
            startNew().also { System.setProperty("elrotia.server", it.url) }
        }

        /** The shop API's answer wrapper: code 0 with the data, or an error code with its message. */
        fun ok(data: Any?): String = gson.toJson(JsonObject().apply {
            addProperty("code", 0)
            addProperty("msg", "success")
            add("data", gson.toJsonTree(data))
        })

        fun fail(code: Int, msg: String): String = gson.toJson(JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            add("data", null)
        })

        fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8090
            val server = startNew(port)
            println("stand-in API server on ${server.url} (seed ${defaultSeed()})")
            Thread.currentThread().join()
        }
    }
}

/** An answer: HTTP status, body and content type. */
class Reply(val status: Int, val bytes: ByteArray, val contentType: String = "application/json; charset=utf-8") {
    constructor(status: Int, body: String) : this(status, body.toByteArray(Charsets.UTF_8))
}

/** A failed request, answered with the wrapper's error code and message. */
class ApiError(val code: Int, message: String, val status: Int = 200) : RuntimeException(message)

/** One request: its path parameters, query, form or JSON body, and the caller it comes from. */
class Call(val server: StubServer, private val exchange: HttpExchange, val pathParams: Map<String, String>) {
    val store: Store get() = server.store
    val query: Map<String, List<String>> = parsePairs(exchange.requestURI.rawQuery)
    /** The request body as sent (an uploaded file's bytes). */
    val body: ByteArray = exchange.requestBody.readBytes()
    private val bodyText: String = body.toString(Charsets.UTF_8)
    private val contentType: String = exchange.requestHeaders.getFirst("Content-Type") ?: ""
    val form: Map<String, List<String>> =
        if (contentType.startsWith("application/x-www-form-urlencoded")) parsePairs(bodyText) else emptyMap()

    /** The root URL of this server as the caller reached it, for links the app follows back. */
    val base: String = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${exchange.localAddress.port}")

    fun path(name: String): String = pathParams[name] ?: throw ApiError(400, "missing $name")
    fun pathLong(name: String): Long = path(name).toLongOrNull() ?: throw ApiError(400, "bad $name")

    /** A query or form value. */
    fun param(name: String): String? = query[name]?.firstOrNull() ?: form[name]?.firstOrNull()
    fun params(name: String): List<String> = (query[name] ?: emptyList()) + (form[name] ?: emptyList())
    fun int(name: String, default: Int): Int = param(name)?.toIntOrNull() ?: default
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun json(): JsonElement = if (bodyText.isBlank()) JsonObject() else JsonParser.parseString(bodyText)

    /** The signed-in user, from the Authorization or Pfx-AccessToken header, or null. */
    val user: JsonObject? by lazy {
        val token = header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
            ?: header("Pfx-AccessToken")?.takeIf { it.isNotEmpty() }
        token?.let { store.userByToken(it) }
    }

    fun requireUser(): JsonObject = user ?: throw ApiError(401, "Please log in", 401)

    /** Whose cart and messages these are: the user, or the anonymous device session. */
    val owner: String get() = user?.get("userId")?.asString ?: ("anon:" + (header("Pfx-Anon-Sid") ?: "device"))

    /** The country asked for through the Pfx-Region-Code header, or the first of the store. */
    val regionCode: String get() = header("Pfx-Region-Code")?.takeIf { it.isNotEmpty() && it != "null" }
        ?: store.countries.first().get("code").asString

    /** The currency code of the country asked for. */
    val currency: String get() = store.countries.firstOrNull { it.str("code") == regionCode }?.str("currency") ?: "KES"

    /** Answers with the wrapper around [data]; "{base}" in seeded links becomes this server's root. */
    fun ok(data: Any?) = Reply(200, StubServer.ok(data).replace("{base}", base))

    /** Answers with [data] alone (CDN files and other unwrapped JSON). */
    fun raw(data: Any?) = Reply(200, StubServer.gson.toJson(data).replace("{base}", base))

    private fun parsePairs(s: String?): Map<String, List<String>> {
        if (s.isNullOrEmpty()) return emptyMap()
        val out = linkedMapOf<String, MutableList<String>>()
        for (pair in s.split('&')) {
            if (pair.isEmpty()) continue
            val i = pair.indexOf('=')
            val k = StubServer.decode(if (i < 0) pair else pair.substring(0, i))
            val v = if (i < 0) "" else StubServer.decode(pair.substring(i + 1))
            out.getOrPut(k) { mutableListOf() }.add(v)
        }
        return out
    }
}
