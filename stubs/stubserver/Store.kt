/*
 * Stands in for the shop's back-end data: an in-memory store seeded from seed.json (countries,
 * categories, stores, brands, goods with their SKUs and reviews, banners, shortcuts, users, messages) plus what
 * the requests write into it (carts, device tokens). Each area file reads and writes it.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.time.ZoneId

class Store(val seed: JsonObject) {

    fun list(name: String): List<JsonObject> = seed.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

    val countries get() = list("countries")

    /** The shop's time zone: its first country's, in which the app shows dates. */
    val zone: ZoneId get() = ZoneId.of(countries.first().str("timeZone"))
    val categories get() = list("categories")
    val stores get() = list("stores")
    val brands get() = list("brands")
    val goods get() = list("goods")
    val users get() = list("users")

    /** Cart lines by owner (user id or anonymous session), in the order they were added. */
    val carts = mutableMapOf<String, MutableList<JsonObject>>()
    private var nextCartId = 1000L

    /** Analytics events received. */
    val events = mutableListOf<JsonElement>()

    /** Push tokens bound to each owner. */
    val deviceTokens = mutableMapOf<String, MutableSet<String>>()

    /** Timestamps of the CDN files, bumped when what they are built from changes. */
    var contentVersion = System.currentTimeMillis() / 1000

    fun userByToken(token: String): JsonObject? = users.firstOrNull { it.str("accessToken") == token }

    fun goodsById(listingId: Long): JsonObject? = goods.firstOrNull { it.long("listingId") == listingId }

    /** The goods and SKU that hold [skuId]. */
    fun sku(skuId: Long): Pair<JsonObject, JsonObject>? {
        for (g in goods) for (s in g.getAsJsonArray("skus")) {
            if (s.asJsonObject.long("skuId") == skuId) return g to s.asJsonObject
        }
        return null
    }

    fun storeById(id: Long): JsonObject? = stores.firstOrNull { it.long("id") == id }

    fun cart(owner: String): MutableList<JsonObject> = carts.getOrPut(owner) { mutableListOf() }

    /** Adds [count] of a SKU to the owner's cart, or raises the count of the line already there. */
    fun addToCart(owner: String, skuId: Long, count: Int, source: JsonObject): JsonObject {
        val (_, sku) = sku(skuId) ?: throw ApiError(404, "No such SKU: $skuId")
        val stock = sku.int("stock")
        val lines = cart(owner)
        val line = lines.firstOrNull { it.long("skuId") == skuId }
        val newCount = (line?.int("count") ?: 0) + count
        if (count <= 0) throw ApiError(400, "Quantity must be at least 1")
        if (newCount > stock) throw ApiError(400, "Only $stock left in stock")
        if (line != null) {
            line.addProperty("count", newCount)
            return line
        }
        val added = JsonObject().apply {
            addProperty("cartId", nextCartId++)
            addProperty("skuId", skuId)
            addProperty("count", count)
            addProperty("checked", true)
            addProperty("timeCreated", java.time.Instant.now().toString())
            for ((k, v) in source.entrySet()) add(k, v)
        }
        lines.add(added)
        return added
    }

    companion object {
        fun load(file: File): Store = Store(JsonParser.parseString(file.readText()).asJsonObject).apply { goods.forEach { CommentApi.rate(this, it) } }
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.long(name: String): Long = get(name)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0
fun JsonObject.bool(name: String): Boolean = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
fun JsonObject.arr(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray()

/** Builds a JSON object from pairs; values may be JSON elements, numbers, strings, booleans, lists or null. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((k, v) in pairs) add(k, json(v))
}

fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is Number -> JsonPrimitive(v)
    is String -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().apply { v.forEach { add(json(it)) } }
    else -> StubServer.gson.toJsonTree(v)
}
