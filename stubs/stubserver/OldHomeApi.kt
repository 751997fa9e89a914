/*
 * Stand-in API, the older main screen's Home and category (Lifestyle) tabs: the home (act=home&op=index:
 * the home carousel's banners, the hot categories, the running flash sale, today's deals, the brands,
 * the new arrivals, and a page of the recommended goods with the caller's hearts), the front
 * categories' first level and a category's children (/v1/{site}/front-categories/...), and a
 * category's banners (act=category&op=childer_ad; the seed has none for a category). Built from
 * seed.json.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZoneOffset

object OldHomeApi {

    fun register(server: StubServer) {
        OldApi.php("home", "index") { call ->
            val store = call.store
            val (rec, more) = OldGoodsApi.recommendPage(call)
            val session = HomeApi.flashSessions(store).first().getAsJsonObject("session")
            OldApi.ok(call, obj(
                "adv_list" to store.list("banners").filter { it.str("position") == "2" }.sortedBy { it.int("index") }.map { b ->
                    obj("title" to "", "image" to b.str("imageUrl"), "type" to bannerTypes[b.int("configType")], "data" to b.str("value"),
                        "bannerID" to "${b.str("position")}-${b.int("index")}", "allow_app_original" to 0)
                },
                "hot_category" to store.categories.filter { it.bool("hot") }.map { c ->
                    obj("gc_id" to c.long("id").toString(), "gc_name" to c.str("name"), "gc_icon" to c.str("icon"))
                },
                "flash_info" to obj("flash_is_current" to 1, "now_stamp" to System.currentTimeMillis() / 1000,
                    "begin_stamp" to stamp(session.str("startTime")), "end_stamp" to stamp(session.str("endTime")),
                    "fbk_goods_list" to store.goods.filter { it.has("flashPrice") }.map { g ->
                        val sku = g.arr("skus")[0].asJsonObject
                        obj("goods_id" to g.long("listingId").toString(), "goods_name" to g.str("title"), "goods_image" to g.str("image"),
                            "goods_price" to sku.long("listPrice").toString(), "flash_price" to g.long("flashPrice").toString(),
                            "flash_id" to session.long("id").toString(), "storage" to sku.int("stock"))
                    }),
                "hot_todays_deal" to store.goods.filter { it.bool("todayDeal") }.map { home(OldApi.goodsItem(it)) },
                "brand" to store.brands.map { b -> obj("brand_id" to b.long("id").toString(), "brand_name" to b.str("name"), "brand_pic" to b.str("logo")) },
                "new_arrival_list" to store.goods.filter { it.bool("isNew") }.map { home(OldApi.goodsItem(it)) },
                "rec_list" to rec.map { home(it) }
            ), hasmore = more)
        }

        OldApi.path(server, "/v1/{site}/front-categories/first-level") { call ->
            OldApi.ok(call, obj("categories" to call.store.categories.sortedBy { it.int("index") }.map { category(it) }))
        }

        // The children of first-level gc_id, each a row of the right side (the seed's categories go two levels deep).
        OldApi.path(server, "/v1/{site}/front-categories/children") { call ->
            val c = call.store.categories.firstOrNull { it.long("id").toString() == call.param("gc_id") } ?: return@path OldApi.error("No such category")
            OldApi.ok(call, c.arr("children").map { category(it.asJsonObject) })
        }

        OldApi.php("category", "childer_ad") { call ->
            call.store.categories.firstOrNull { it.long("id").toString() == call.param("gc_id") } ?: return@php OldApi.error("No such category")
            OldApi.ok(call, obj("adv" to emptyList<Any>()))
        }
    }

    /** The older banner types of the seed's link kinds (1 a web page, 5 a goods, 6 a store); the app's own pages have none. */
    private val bannerTypes = mapOf(1 to "url", 5 to "goods", 6 to "store")

    /** A goods as the home's rows read it: no gift in the seed, its delivery kind and its discount label. */
    private fun home(item: JsonObject) = item.apply {
        addProperty("have_gift", "0")
        addProperty("goods_logistics_type", "0")
        val list = str("goods_marketprice")!!.toDouble()
        val sale = str("goods_promotion_price")!!.toDouble()
        addProperty("discount_off", if (sale < list) "${Math.round((list - sale) * 100 / list)}% OFF" else "")
    }

    /** A front category as the older category lists read it (Category), its children under child. */
    private fun category(c: JsonObject): JsonObject = obj(
        "gc_id" to c.long("id").toString(), "gc_name" to c.str("name"), "big_pic" to c.str("icon"), "url" to "",
        "bind_cid" to c.arr("bindCategoryIds").joinToString(",") { it.asString },
        "bind_keywords" to c.arr("bindKeywords").joinToString(",") { it.asString },
        "child" to c.arr("children").map { category(it.asJsonObject) })

    private fun stamp(time: String?) = LocalDateTime.parse(time).toEpochSecond(ZoneOffset.UTC)
}
