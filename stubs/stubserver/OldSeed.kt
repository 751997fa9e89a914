/*
 * Stand-in API, the older pages' data beyond seed.json (group-buy and bargain activities, lifestyle
 * topics, questions, top-goods rankings, the older home and areas, feedback categories, ...), read
 * from old-seed.json beside this file into the same store, plus what the older requests write.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object OldSeed {

    fun file(): File = File(StubServer.defaultSeed().parentFile, "old-seed.json")

    /** Adds the older data to [store] once (each store the server is reset to gets it again). */
    fun load(store: Store) {
        synchronized(store) {
            if (store.seed.has("old")) return
            store.seed.add("old", JsonParser.parseString(file().readText()).asJsonObject)
        }
    }

    fun route(server: StubServer, method: String, path: String, handler: (Call) -> Reply) =
        server.route(method, path) { call ->
            load(call.store)
            handler(call)
        }

    /** The older data of [store]. */
    fun old(store: Store): JsonObject = store.seed.getAsJsonObject("old")

    /** A list the older requests append to, kept in the store. */
    fun records(store: Store, name: String): JsonArray {
        val old = old(store)
        return old.getAsJsonArray(name) ?: JsonArray().also { old.add(name, it) }
    }
}
