/*
 * Stand-in API, account pages: the signed-in user's wish list (add, list a page at a time, remove),
 * the goods they viewed lately (list a page at a time, clear) and e-mail subscriptions. Read from
 * mine-seed.json beside this file into the store, plus what the requests write there.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object MineApi {

    private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    fun file(): File = File(StubServer.defaultSeed().parentFile, "mine-seed.json")

    /** Adds the account pages' data to [store] once. */
    fun load(store: Store) {
        if (store.seed.has("helpCenter")) return
        val seed = JsonParser.parseString(file().readText()).asJsonObject
        for ((k, v) in seed.entrySet()) store.seed.add(k, v)
    }

    fun register(server: StubServer) {
        // AppApiService.getWishList: newest first, "lastId" (-1 for the first page) and "limit" paging.
        server.route("GET", "/wish/listings") { call ->
            call.ok(page(call, list(call, "wishLists")).mapNotNull { goodsItem(call.store, it) })
        }

        // DataApiService.postGoodsCollection: listingId, isAd and the traffic source it was saved from.
        server.route("POST", "/wish/listings") { call ->
            val listingId = call.param("listingId")?.toLongOrNull() ?: throw ApiError(400, "listingId is required")
            call.store.goodsById(listingId) ?: throw ApiError(404, "This product is no longer available")
            wish(call, listingId, call.param("isAd") == "true", call.param("internalLatestTrafficSourceModule"),
                call.param("internalLatestTrafficSourceType"), call.param("insideLatestTrafficSourceValue"))
            call.ok(obj("listingId" to listingId, "wished" to true))
        }

        // AppApiService.deleteWishGoods / DataApiService.deleteGoodsCollection: answers the goods removed.
        server.route("DELETE", "/wish/listings") { call ->
            val listingId = call.param("listingId")?.toLongOrNull() ?: throw ApiError(400, "listingId is required")
            val wishes = list(call, "wishLists")
            val index = wishes.indexOfFirst { it.asJsonObject.long("listingId") == listingId }
            if (index < 0) throw ApiError(404, "This product is not in your wish list")
            call.ok(goodsItem(call.store, wishes.remove(index).asJsonObject))
        }

        // AppApiService.getRecentViewedList: the goods viewed, latest first, paged like the wish list.
        server.route("GET", "/recent-views") { call ->
            call.ok(page(call, list(call, "recentViews")).mapNotNull { goodsItem(call.store, it) })
        }

        // AppApiService.clearRecentViewList
        server.route("DELETE", "/recent-views") { call ->
            val views = list(call, "recentViews")
            val cleared = views.size()
            while (views.size() > 0) views.remove(0)
            call.ok(obj("cleared" to cleared))
        }

        // AppApiService.emailSubscribe: one subscription per address.
        server.route("POST", "/subscribe/email") { call ->
            val user = call.requireUser()
            load(call.store)
            val email = call.param("email")?.trim().orEmpty()
            if (!EMAIL.matches(email)) throw ApiError(400, "Please enter a correct email address")
            val subscriptions = call.store.seed.getAsJsonArray("emailSubscriptions")
            if (subscriptions.any { it.asJsonObject.str("email").equals(email, ignoreCase = true) }) {
                throw ApiError(400, "$email is already subscribed")
            }
            val subscription = obj("email" to email, "userId" to user.str("userId"), "time" to LocalDateTime.now().format(TIME))
            subscriptions.add(subscription)
            call.ok(subscription)
        }
    }

    /** Records that the owner of [call] viewed [listingId]: it moves to the top of the recently viewed. */
    fun viewed(call: Call, listingId: Long) {
        if (call.user == null) return
        val views = list(call, "recentViews")
        views.indexOfFirst { it.asJsonObject.long("listingId") == listingId }.takeIf { it >= 0 }?.let { views.remove(it) }
        views.add(obj("id" to nextId(views), "listingId" to listingId, "time" to LocalDateTime.now().format(TIME)))
    }

    /** Puts [listingId] into the signed-in user's wish list, with the traffic source it was saved from, unless it is there already. */
    fun wish(call: Call, listingId: Long, isAd: Boolean, module: String?, type: String?, value: String?) {
        val wishes = list(call, "wishLists")
        if (wishes.none { it.asJsonObject.long("listingId") == listingId }) {
            wishes.add(obj("id" to nextId(wishes), "listingId" to listingId, "isAd" to isAd,
                "internalLatestTrafficSourceModule" to module, "internalLatestTrafficSourceType" to type,
                "insideLatestTrafficSourceValue" to value, "time" to LocalDateTime.now().format(TIME)))
        }
    }

    /** The signed-in user's records under [name] (kept in the store by user id). */
    private fun list(call: Call, name: String): JsonArray = list(call.store, call.requireUser().str("userId")!!, name)

    /** The records of [userId] under [name] (the wish list, the goods viewed), made empty on first use. */
    fun list(store: Store, userId: String, name: String): JsonArray {
        load(store)
        val all = store.seed.getAsJsonObject(name)
        return all.getAsJsonArray(userId) ?: JsonArray().also { all.add(userId, it) }
    }

    fun nextId(records: JsonArray): Long = (records.maxOfOrNull { it.asJsonObject.long("id") } ?: 0L) + 1

    /** Newest first: the records below "lastId" (all for -1), at most "limit" of them. */
    private fun page(call: Call, records: JsonArray): List<JsonObject> {
        val lastId = call.param("lastId")?.toLongOrNull() ?: -1L
        return records.map { it.asJsonObject }.sortedByDescending { it.long("id") }
            .filter { lastId == -1L || it.long("id") < lastId }
            .take(call.int("limit", 20))
    }

    /** A record as the lists carry it (GoodsInfo): the record's id, the goods and their lowest prices. */
    private fun goodsItem(store: Store, record: JsonObject): JsonObject? {
        val g = store.goodsById(record.long("listingId")) ?: return null
        return HomeApi.recommendItem(g).apply {
            addProperty("id", record.long("id"))
            addProperty("isAd", record.bool("isAd"))
            for (k in listOf("internalLatestTrafficSourceModule", "internalLatestTrafficSourceType", "insideLatestTrafficSourceValue")) {
                add(k, json(record.str(k)))
            }
            addProperty("timeCreated", record.str("time"))
        }
    }
}
