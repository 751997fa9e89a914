/*
 * Stand-in API, voucher area: the voucher centre (the vouchers anyone may claim, with what is left
 * of each), claiming one, the caller's own vouchers, vouchers given by id (a chat card or a link),
 * the goods a voucher applies to, and the rules an order is checked against. Voucher kinds come
 * from "voucherGens" in order-seed.json; claimed vouchers live in the store under "vouchers".
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object VoucherApi {

    /** Voucher status as VoucherView reads it. */
    private const val NORMAL = 1
    private const val USED = 2
    private const val EXPIRED = 3

    fun register(server: StubServer) {
        OrderApi.route(server, "GET", "/voucher-gens") { call ->
            val userId = call.user?.str("userId")
            val gens = gens(call.store).filter { it.int("ownerType") == 1 && it.bool("public") && !expired(it) }
            call.ok(obj("gens" to page(call, gens).map { genItem(call.store, it, userId) }))
        }

        // AppApiService.getVoucherInfo: genIds is one id or several joined by commas.
        OrderApi.route(server, "GET", "/given-voucher-gens") { call ->
            val userId = call.user?.str("userId")
            val ids = call.params("genIds").flatMap { it.split(',') }.mapNotNull { it.trim().toLongOrNull() }
            call.ok(obj("gens" to ids.mapNotNull { gen(call.store, it) }.map { genItem(call.store, it, userId) }))
        }

        OrderApi.route(server, "POST", "/voucher") { call ->
            val user = call.requireUser()
            val genId = call.param("genId")?.toLongOrNull() ?: throw ApiError(400, "No such voucher")
            call.ok(mineItem(call.store, claim(call.store, user, genId)))
        }

        // The caller's vouchers, newest first; lastId pages after that voucher.
        OrderApi.route(server, "GET", "/my-vouchers") { call ->
            val userId = call.requireUser().str("userId")!!
            val lastId = call.param("lastId")?.toLongOrNull() ?: -1L
            val list = mine(call.store, userId).sortedByDescending { it.long("voucherId") }
                .filter { lastId < 0 || it.long("voucherId") < lastId }
                .take(call.int("limit", 20))
            call.ok(obj("vouchers" to list.map { mineItem(call.store, it) }))
        }
    }

    // ---- the store of vouchers ----

    fun gens(store: Store): List<JsonObject> = store.list("voucherGens")

    fun gen(store: Store, id: Long): JsonObject? = gens(store).firstOrNull { it.long("genId") == id }

    /** The vouchers [userId] has claimed. */
    fun mine(store: Store, userId: String): List<JsonObject> = store.list("vouchers").filter { it.str("userId") == userId }

    private fun expired(gen: JsonObject) = gen.str("endDate")?.let { LocalDate.parse(it.take(10)).isBefore(LocalDate.now()) } ?: false

    private fun claimedCount(store: Store, genId: Long) = store.list("vouchers").count { it.long("genId") == genId }

    /** Gives [user] one voucher of [genId] if any is left and they have none of it yet. */
    fun claim(store: Store, user: JsonObject, genId: Long): JsonObject {
        val gen = gen(store, genId) ?: throw ApiError(404, "No such voucher")
        val userId = user.str("userId")!!
        if (expired(gen)) throw ApiError(400, "This voucher has expired")
        if (mine(store, userId).any { it.long("genId") == genId }) throw ApiError(400, "You have already claimed this voucher")
        if (claimedCount(store, genId) >= gen.int("total")) throw ApiError(400, "This voucher has been fully claimed")
        val voucher = obj("voucherId" to OrderApi.nextId(store), "genId" to genId, "userId" to userId, "used" to false,
            "claimedAt" to OrderApi.time(Instant.now()))
        store.seed.getAsJsonArray("vouchers").add(voucher)
        return voucher
    }

    /**
     * A seeded day's [time] in the shop's time zone (its first country's) as the UTC time stamp the
     * app parses (yyyy-MM-dd'T'HH:mm:ss) and shows in that zone.
     */
    private fun stamp(store: Store, day: String?, time: String) = day?.let {
        if (it.length != 10) it else LocalDateTime.parse("${it}T$time").atZone(store.zone)
            .withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
    }

    private fun base(store: Store, gen: JsonObject): JsonObject = obj("genId" to gen.long("genId"), "ownerType" to gen.int("ownerType"),
        "voucherType" to gen.int("voucherType"), "isLimit" to (gen.int("limitBillAmount") > 0), "amount" to gen.int("amount"),
        "name" to gen.str("name"), "limitBillAmount" to gen.int("limitBillAmount"), "expiredDays" to gen.int("expiredDays"),
        "startDate" to stamp(store, gen.str("startDate"), "00:00:00"), "endDate" to stamp(store, gen.str("endDate"), "23:59:59"), "storeId" to gen.long("storeId"),
        "storeName" to gen.str("storeName"), "limitType" to (if (listingIds(gen).isNotEmpty()) 3 else if (categoryIds(gen).isNotEmpty()) 2 else 0),
        "usageScope" to gen.str("usageScope"), "notice" to gen.str("notice"))

    /** A voucher kind as the centre shows it to [userId]: how many are left, and whether they hold one. */
    fun genItem(store: Store, gen: JsonObject, userId: String?): JsonObject = base(store, gen).apply {
        val earned = userId != null && mine(store, userId).any { it.long("genId") == gen.long("genId") }
        addProperty("remainNumber", maxOf(0, gen.int("total") - claimedCount(store, gen.long("genId"))))
        addProperty("isEarned", earned)
        addProperty("showUseNow", earned && mine(store, userId!!).any { it.long("genId") == gen.long("genId") && !it.bool("used") })
    }

    /** A claimed voucher as VoucherMineBean. */
    fun mineItem(store: Store, v: JsonObject): JsonObject {
        val gen = gen(store, v.long("genId"))!!
        val status = when { v.bool("used") -> USED; expired(gen) -> EXPIRED; else -> NORMAL }
        val end = gen.str("endDate")?.let { LocalDate.parse(it.take(10)).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC) } ?: 0L
        return base(store, gen).apply {
            addProperty("voucherId", v.long("voucherId"))
            addProperty("status", status)
            addProperty("genStartDate", stamp(store, gen.str("startDate"), "00:00:00"))
            addProperty("genEndDate", stamp(store, gen.str("endDate"), "23:59:59"))
            add("reasons", json(emptyList<String>()))
            addProperty("isCheck", false)
            add("limiter", obj("categoryIds" to categoryIds(gen)))
            addProperty("remainingSecond", maxOf(0L, end - Instant.now().epochSecond))
        }
    }

    private fun categoryIds(gen: JsonObject) = gen.getAsJsonObject("limiter")?.arr("categoryIds")?.map { it.asLong } ?: emptyList()

    /** The listings a voucher kind is limited to (limit type 3), or none. */
    private fun listingIds(gen: JsonObject) = gen.getAsJsonObject("limiter")?.arr("listingIds")?.map { it.asLong } ?: emptyList()

    /** Whether the voucher kind covers goods [g]: its store, and its listings and categories when it names any. */
    private fun applies(gen: JsonObject, g: JsonObject): Boolean {
        if (gen.int("ownerType") == 2 && gen.long("storeId") != g.long("storeId")) return false
        val listings = gen.getAsJsonObject("limiter")?.arr("listingIds")?.map { it.asLong } ?: emptyList()
        val cats = categoryIds(gen)
        return (listings.isEmpty() || g.long("listingId") in listings) && (cats.isEmpty() || g.long("categoryId") in cats)
    }

    /** Why the claimed voucher [v] can't be used on an order of [lines] (the checkout lines), or null. */
    fun reasonNotUsable(store: Store, v: JsonObject, lines: List<JsonObject>): String? {
        val gen = gen(store, v.long("genId")) ?: return "No such voucher"
        if (v.bool("used")) return "This voucher has been used"
        if (expired(gen)) return "This voucher has expired"
        val covered = lines.filter { l -> store.goodsById(l.long("listingId"))?.let { applies(gen, it) } ?: false }
        if (covered.isEmpty()) return "No goods in this order can use this voucher"
        val amount = covered.sumOf { it.int("salePrice") * it.int("count") }
        if (amount < gen.int("limitBillAmount")) return "Spend ${gen.int("limitBillAmount")} to use this voucher"
        return null
    }

    private fun page(call: Call, list: List<JsonObject>) = list.drop(call.int("skip", 0)).take(call.int("limit", 20))
}
