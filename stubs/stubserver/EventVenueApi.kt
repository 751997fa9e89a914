/*
 * Stand-in API, event-venue area: the venue (special page) files the app reads from the image host,
 * c<env>/public/topic-page/content/<country>/<id>.json (env empty, or /test off production).
 * Venues are seeded in shopping-seed.json as sections; goods sections name SKUs and are filled in
 * from the store, countdowns and expiry are counted from now.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object EventVenueApi {

    private val EXPIRE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")

    fun register(server: StubServer) {
        // AppApiService.getEventVenueJson: c{env}, env empty on production and "/test" otherwise.
        for (env in listOf("c", "c/test")) {
            ShoppingSeed.route(server, "GET", "/$env/public/topic-page/content/{county}/{file}") { call ->
                val id = call.path("file").removeSuffix(".json")
                val venue = call.store.list("eventVenues").firstOrNull { it.str("id") == id } ?: throw ApiError(404, "No page $id", 404)
                call.raw(venue(call.store, venue))
            }
        }
    }

    /** A seeded venue as the page file (EventVenueBean). */
    fun venue(store: Store, v: JsonObject): JsonObject {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val end = now.plusDays(v.long("daysLeft")).minusSeconds(if (v.long("daysLeft") == 0L) 60 else 0)
        val datas = v.arr("sections").map { it.asJsonObject }.map { section ->
            val out = section.deepCopy()
            section.getAsJsonObject("goods")?.let { goods ->
                out.add("goods", goodsSection(store, goods.arr("skuIds").map { it.asLong }, goods.int("type"),
                    goods.getAsJsonObject("title")?.str("title"), bySku = true))
            }
            section.getAsJsonObject("time")?.let { time ->
                out.getAsJsonObject("time").apply {
                    addProperty("date_timestamp", end.toEpochSecond())
                    addProperty("left_time", end.toEpochSecond() - now.toEpochSecond())
                    addProperty("time", end.toLocalDateTime().toString())
                    addProperty("title", time.str("title"))
                }
            }
            out
        }
        return obj("code" to 200, "id" to v.str("id"),
            "config" to obj("title" to v.str("title"), "status" to v.int("status"), "regionId" to 0, "expireTime" to EXPIRE.format(end)),
            "datas" to datas)
    }

    /**
     * A goods section (EventVenueGoods) over [ids]: SKU ids on venue pages, listing ids on store
     * home pages (their goods_id means one or the other).
     */
    fun goodsSection(store: Store, ids: List<Long>, type: Int, title: String?, bySku: Boolean = false): JsonObject {
        val items = ids.mapIndexedNotNull { index, id ->
            val (g, sku) = if (bySku) store.sku(id) ?: return@mapIndexedNotNull null
            else (store.goodsById(id) ?: return@mapIndexedNotNull null).let { it to it.arr("skus")[0].asJsonObject }
            val flash = GoodsApi.activity(store, g, sku)
            obj("activityType" to (flash?.int("activityType") ?: 0), "goods_id" to id, "goods_image" to g.str("image"),
                "goods_name" to g.str("title"), "goods_marketprice" to sku.int("listPrice"),
                "goods_promotion_price" to (flash?.int("activityPrice") ?: sku.int("salePrice")), "index" to index, "module" to null)
        }
        return obj("type" to type, "checked_name" to "goods", "goods_num" to items.size.toString(), "background" to null,
            "icon_url" to null, "elementParams" to ids, "item" to items,
            "title" to obj("title" to title, "type" to "1", "position" to "center"))
    }
}
