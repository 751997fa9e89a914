/*
 * Stand-in API, the in-house analytics collector: the KAnalytics SDK posts a batch of events (a JSON
 * array, each event's properties as JSON text under "params") to the base URL it was started with.
 * Each event is kept in the store beside the app's own /event calls; nothing is analysed.
 */
package stubserver

import com.google.gson.JsonParser

object AnalyticsApi {

    fun register(server: StubServer) {
        server.route("POST", "/") { call ->
            val batch = call.json()
            if (!batch.isJsonArray) throw ApiError(400, "a batch of events is expected")
            for (event in batch.asJsonArray) {
                val e = event.asJsonObject
                e.str("params")?.let { e.add("params", JsonParser.parseString(it)) }
                call.store.events.add(e)
            }
            call.ok(obj("received" to batch.asJsonArray.size()))
        }
    }
}
