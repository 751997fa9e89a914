/*
 * Stand-in API, the older main screen's Home and category (Lifestyle) tabs: the home (act=home&op=index:
 * the home carousel's banners, the hot categories, the running flash sale, today's deals, the brands,
 * the new arrivals, and a page of the recommended goods with the caller's hearts), the front
 * categories' first level and a category's children (/v1/{site}/front-categories/...), and a
 * category's banners (act=category&op=childer_ad; the seed has none for a category), and the goods list a
 * category's All opens (act=goodslist&op=index: the category's goods as its filter and sort ask, a page at
 * a time; also by the towns its goods ship from) with its filter (act=get&op=goods_filter_info: the brands and
 * categories of those goods), its category strip (the categories under one, /v1/{site}/categories/three-level and
 * multi-categories/three-level) and the older filters' ship-from tags (act=shipform&op=index: the stores' towns);
 * the main screen's update check (act=check&op=version), new-message mark (act=check&op=new_msg) and cart count
 * (act=cart&op=num). Built from seed.json, the stores' towns from shopping-seed.json, the goods' sales from the store's orders.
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
                "brand" to store.brands.map(::brand),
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

        // The older main screen's update check: the installed version (ver) is the latest unless the store's app update asks for a newer one.
        OldApi.php("check", "version") { call ->
            val update = call.store.seed.getAsJsonObject("appUpdate")
            val (min, forced) = listOf("minVersion", "forceUpdateVersion").map { update.str(it)?.toIntOrNull() ?: 0 }
            OldApi.ok(call, obj("mobile_apk_version" to maxOf(call.int("ver", 0), min, forced), "mobile_apk_min_version" to min,
                "mobile_apk_forced_version" to forced, "mobile_apk" to update.getAsJsonObject("channelUrlMap").str("gps"),
                "mobile_apk_content" to update.str("reminder"), "mobile_apk_patch" to "", "mobile_apk_patch_code" to 0))
        }

        // The bell's and the drawer's new-message marks: whether the member has unread station messages since time (seconds), if sent.
        OldApi.php("check", "new_msg") { call ->
            val id = OldApi.user(call)?.str("userId") ?: return@php OldApi.error("Please log in")
            val since = call.param("time")?.toLongOrNull() ?: 0
            OldApi.ok(call, obj("status" to call.store.list("stationMessages").any { it.str("userId") == id && !it.bool("read") && stamp(it.str("time")) > since }))
        }

        // The cart count of the older main screen and goods list: the caller's cart lines, as the cart page counts them.
        OldApi.php("cart", "num") { call ->
            OldApi.ok(call, obj("cart_count" to (OldApi.user(call)?.let { call.store.cart(it.str("userId")!!).size } ?: 0)))
        }

        // The older goods list's category strip (SearchCategoryBean): All, front category cid itself, and the categories under it, each with what it binds.
        for (path in listOf("categories", "multi-categories")) OldApi.path(server, "/v1/{site}/$path/three-level") { call ->
            val c = call.param("cid")?.toLongOrNull()?.let { CategoryApi.find(call.store.categories, it) } ?: return@path OldApi.error("No such category")
            OldApi.ok(call, obj("categories" to listOf(strip(c).apply { addProperty("name", "All") }) + c.arr("children").map { strip(it.asJsonObject) }))
        }

        // The ship-from tags of the older filters (TagGoodsShipForm): the towns the stores ship from; the goods list sends the chosen ids as logisticsType.
        OldApi.php("shipform", "index") { call ->
            OldApi.ok(call, obj("list" to shipFrom(call.store).map { (id, town) -> obj("id" to id, "title" to town, "description" to "", "day_tips" to "") }))
        }

        // The list's goods: brand b_id, price_from to price_to, onlyInStock, have_gift and free_shipping (none in the seed) as
        // sent; logisticsType, the ship-from tags chosen; sorted by the query's key (its SortType: 1 top sales, 3 price by order, 1 high first, 4 latest) or as listed;
        // a page of curpage, page its size; the best reviewed as recommend when none match. The form's key is the caller's.
        OldApi.php("goodslist", "index") { call ->
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("page", 10).coerceAtLeast(1)
            val sold = OldGoodsApi.sold(call.store)
            val price = { g: JsonObject -> g.arr("skus")[0].asJsonObject.long("salePrice") }
            val (from, to) = call.param("price_from")?.toLongOrNull() to call.param("price_to")?.toLongOrNull()
            val towns = call.param("logisticsType")?.takeIf { it.isNotEmpty() }?.split(",")?.let { ids -> shipFrom(call.store).filter { it.first in ids }.map { it.second } }
            val found = listed(call).filter { g ->
                call.param("b_id").let { it == null || it == g.long("brandId").toString() } && (from == null || price(g) >= from) &&
                    (to == null || price(g) <= to) && (call.param("onlyInStock") != "1" || g.arr("skus").any { it.asJsonObject.int("stock") > 0 }) &&
                    call.param("have_gift") != "1" && call.param("free_shipping") != "1" && (towns == null || town(call.store, g.long("storeId")) in towns)
            }
            val sorted = when (call.query["key"]?.firstOrNull()) {
                "1" -> found.sortedByDescending { sold[it.long("listingId")] ?: 0 }
                "3" -> if (call.param("order") == "1") found.sortedByDescending(price) else found.sortedBy(price)
                "4" -> found.sortedWith(compareByDescending<JsonObject> { it.bool("isNew") }.thenByDescending { it.long("listingId") })
                else -> found
            }
            val item = OldGoodsApi.hearted(call.store, call.form["key"]?.firstOrNull()?.let { call.store.userByToken(it) }?.str("userId"))
            OldApi.ok(call, obj(
                "goods_list" to sorted.drop((page - 1) * size).take(size).map { g ->
                    home(item(g)).apply { addProperty("listing_storage", str("goods_storage")); addProperty("sold", sold[g.long("listingId")] ?: 0) }
                },
                "recommend" to if (found.isEmpty()) call.store.goods.sortedByDescending { it.int("reviews") }.take(size).map { home(item(it)) } else emptyList()
            ), hasmore = sorted.size > page * size)
        }

        // The list's filter for gc_id or keyword: the brands of its goods and the front categories holding them (the seed's goods have no attributes).
        OldApi.php("get", "goods_filter_info") { call ->
            val goods = listed(call)
            OldApi.ok(call, obj(
                "brands" to call.store.brands.filter { b -> goods.any { it.long("brandId") == b.long("id") } }.map(::brand),
                "attributes" to emptyList<Any>(),
                "category" to call.store.categories.flatMap { it.arr("children").map { c -> c.asJsonObject } }
                    .filter { c -> goods.any { g -> c.arr("bindCategoryIds").any { it.asLong == g.long("categoryId") } } }.map(::category)))
        }
    }

    /** The goods a list asks for: of gc_id (the goods' categories a front category binds, or the bound ones a bound list sends), else of the cids its filter chose, and whose title holds keyword. */
    private fun listed(call: Call): List<JsonObject> {
        val fronts = call.store.categories.flatMap { listOf(it) + it.arr("children").map { c -> c.asJsonObject } }
        fun bound(id: String) = fronts.filter { it.long("id").toString() == id }.flatMap { f -> listOf(f) + f.arr("children").map { it.asJsonObject } }
            .flatMap { f -> f.arr("bindCategoryIds").map { it.asLong } } + listOfNotNull(id.toLongOrNull())
        val ids = (call.param("gc_id") ?: call.param("cids"))?.split(",")?.flatMap(::bound)
        val keyword = call.param("keyword")?.lowercase()
        return call.store.goods.filter { g -> (ids == null || g.long("categoryId") in ids) && (keyword == null || keyword in g.str("title")!!.lowercase()) }
    }

    /** The towns the stores ship from, each as a ship-from tag by the id of the first store there. */
    private fun shipFrom(store: Store) = store.stores.groupBy { town(store, it.long("id")) }.map { (town, stores) -> stores.first().long("id").toString() to town }

    private fun town(store: Store, storeId: Long) = ShoppingSeed.load(store).let { ShoppingSeed.storeProfile(store, storeId).str("shippingAddress") }

    /** A category of the goods list's strip. */
    private fun strip(c: JsonObject) = obj("id" to c.long("id").toString(), "name" to c.str("name"), "pic" to c.str("icon"),
        "bind_cid" to CategoryApi.leafIds(c).joinToString(","), "bind_keywords" to c.arr("bindKeywords").joinToString(" ") { it.asString })

    private fun brand(b: JsonObject) = obj("brand_id" to b.long("id").toString(), "brand_name" to b.str("name"), "brand_pic" to b.str("logo"))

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

    /** A seed time (UTC, as seed.json writes it) in seconds, as the older requests send and read times (the message requests' time too). */
    fun stamp(time: String?) = LocalDateTime.parse(time).toEpochSecond(ZoneOffset.UTC)
}
