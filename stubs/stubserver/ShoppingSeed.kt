/*
 * Stand-in API, shopping areas' data: what search, goods, store, flash-sale, CMS and KForce answers
 * need beyond seed.json (hot keywords, service filters, spend-save promotions, free shipping, gifts,
 * size charts, store profiles and picks, pages), read from shopping-seed.json beside this file into
 * the same store, plus the records the requests write (feedback, follows, subscriptions).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object ShoppingSeed {

    fun file(): File = File(StubServer.defaultSeed().parentFile, "shopping-seed.json")

    /** Adds the shopping data to [store] once (each store the server is reset to gets it again). */
    fun load(store: Store) {
        synchronized(store) {
            if (store.seed.has("hotKeywords")) return
            val seed = JsonParser.parseString(file().readText()).asJsonObject
            for ((k, v) in seed.entrySet()) store.seed.add(k, v)
        }
    }

    /** Registers a route of the shopping areas: the store it answers from has their data. */
    fun route(server: StubServer, method: String, path: String, handler: (Call) -> Reply) =
        server.route(method, path) { call ->
            load(call.store)
            handler(call)
        }

    /** A list the requests append to, kept in the store. */
    fun records(store: Store, name: String): JsonArray =
        store.seed.getAsJsonArray(name) ?: JsonArray().also { store.seed.add(name, it) }

    /** The next number of a counter kept in the store. */
    fun nextId(store: Store, name: String): Long {
        val counters = store.seed.getAsJsonObject("counters") ?: JsonObject().also { store.seed.add("counters", it) }
        val next = counters.long(name) + 1
        counters.addProperty(name, next)
        return next
    }

    fun services(store: Store): List<JsonObject> = store.list("services")

    /** Whether goods [g] has service [s]: its store is listed, or its store has a listed auth type. */
    fun hasService(store: Store, g: JsonObject, s: JsonObject): Boolean {
        val storeId = g.long("storeId")
        return s.arr("storeIds").any { it.asLong == storeId } ||
            s.arr("authTypes").any { it.asInt == (store.storeById(storeId)?.int("authType") ?: -1) }
    }

    fun promotion(store: Store, id: Long): JsonObject? = store.list("spendSavePromotions").firstOrNull { it.long("id") == id }

    fun promotionsOf(store: Store, listingId: Long): List<JsonObject> =
        store.list("spendSavePromotions").filter { p -> p.arr("listingIds").any { it.asLong == listingId } }

    fun storeProfile(store: Store, id: Long): JsonObject = store.list("storeProfiles").firstOrNull { it.long("id") == id } ?: JsonObject()

    /** Store ids the owner follows. */
    fun follows(store: Store, owner: String): MutableSet<Long> {
        val all = store.seed.getAsJsonObject("followedStores") ?: JsonObject().also { store.seed.add("followedStores", it) }
        val list = all.getAsJsonArray(owner) ?: JsonArray().also { all.add(owner, it) }
        return FollowSet(list)
    }

    /** A set view over a JSON array of ids, so changes stay in the store. */
    private class FollowSet(val array: JsonArray) : AbstractMutableSet<Long>() {
        override val size: Int get() = array.size()
        override fun add(element: Long): Boolean = if (contains(element)) false else { array.add(element); true }
        override fun iterator(): MutableIterator<Long> = object : MutableIterator<Long> {
            var i = 0
            override fun hasNext() = i < array.size()
            override fun next(): Long = array[i++].asLong
            override fun remove() { array.remove(--i) }
        }
    }
}
