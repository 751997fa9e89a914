/*
 * Stand-in API, older top-goods rankings: the rankings page (banners, the top categories with how
 * many ranked goods each has, the scenes, and the best-rated, newest and most-reviewed goods), the
 * popularity ranking, a category's sub-categories and its ranked goods (all, or of one
 * sub-category; asked for at act=selected&op=goods), and a scene's page. Rankings are worked out from
 * the goods of seed.json (rating, reviews, new flag); banners and scenes come from old-seed.json.
 */
package stubserver

import com.google.gson.JsonObject

object OldTopGoodsApi {

    fun register(server: StubServer) {
        OldApi.php("top", "goods") { call ->
            val top = top(call.store)
            val page = call.int("curpage", 1)
            val size = call.int("page", 10)
            val ranked = byRating(call.store.goods)
            OldApi.ok(call, obj(
                "adv_list" to top.arr("banners"),
                "class_list" to call.store.categories.map { c -> category(call.store, c) },
                "block_list" to scenes(call),
                "selected_goods_list" to ranked.drop((page - 1) * size).take(size).map { OldApi.goodsItem(it) },
                "new_selected_goods_list" to call.store.goods.filter { it.bool("isNew") }.map { OldApi.goodsItem(it) },
                "popular_selected_goods_list" to call.store.goods.sortedByDescending { it.int("reviews") }.take(size).map { OldApi.goodsItem(it) }
            ), hasmore = ranked.size > page * size)
        }

        OldApi.php("top", "goods_pop_ranking") { call ->
            val pop = top(call.store).getAsJsonObject("popular")
            OldApi.ok(call, obj("title" to pop.str("title"), "desc" to pop.str("desc"),
                "selected_goods_list" to call.store.goods.sortedByDescending { it.int("reviews") }.map { OldApi.goodsItem(it) }))
        }

        // A top category's sub-categories, the tabs of its page (TopGoodsCategory).
        OldApi.php("top", "goods_list_category") { call ->
            val c = call.store.categories.firstOrNull { it.long("id").toString() == call.param("category_id") }
                ?: return@php OldApi.error("No such category")
            OldApi.ok(call, c.arr("children").map { it.asJsonObject }.map { ch ->
                obj("id" to ch.long("id").toString(), "gc_name" to ch.str("name"), "gc_count" to goodsOfChild(call.store, ch).size.toString(),
                    "gc_image_url" to "", "gc_show_status" to "1")
            })
        }

        OldApi.php("top", "goods_pop_scene_page") { call ->
            val scene = scenes(call).firstOrNull { it.str("id") == call.param("scene_id") } ?: return@php OldApi.error("No such scene")
            OldApi.ok(call, obj("title" to scene.str("title"), "subtitle" to scene.str("subtitle"), "content" to scene.str("content"),
                "app_banner_url" to scene.str("app_image_url"), "block_content" to listOf(scene)))
        }
    }

    /** A category page's goods, best rated first: of the top category sl_id, or of its sub-category sl_id_2; a page at a time. */
    fun categoryGoods(call: Call): Reply {
        val child = call.param("sl_id_2")?.let { id -> call.store.categories.flatMap { it.arr("children").map { ch -> ch.asJsonObject } }.firstOrNull { it.long("id").toString() == id } }
        val top = call.store.categories.firstOrNull { it.long("id").toString() == call.param("sl_id") }
        val all = byRating(child?.let { goodsOfChild(call.store, it) } ?: top?.let { goodsOf(call.store, it) } ?: return OldApi.error("No such category"))
        val page = call.int("curpage", 1).coerceAtLeast(1)
        val size = call.int("page", 10).coerceAtLeast(1)
        return OldApi.ok(call, all.drop((page - 1) * size).take(size).map { OldApi.goodsItem(it) }, hasmore = all.size > page * size)
    }

    private fun goodsOfChild(store: Store, ch: JsonObject): List<JsonObject> {
        val ids = ch.arr("bindCategoryIds").map { it.asLong }.toSet()
        return store.goods.filter { it.long("categoryId") in ids }
    }

    private fun top(store: Store): JsonObject = OldSeed.old(store).getAsJsonObject("topGoods")

    private fun byRating(goods: List<JsonObject>) =
        goods.sortedWith(compareByDescending<JsonObject> { it.get("reviewStar")?.asDouble ?: 0.0 }.thenByDescending { it.int("reviews") })

    /** The goods of a top category: those whose back-end category one of its children binds. */
    private fun goodsOf(store: Store, c: JsonObject): List<JsonObject> {
        val ids = c.arr("children").flatMap { ch -> ch.asJsonObject.arr("bindCategoryIds").map { it.asLong } }.toSet()
        return store.goods.filter { it.long("categoryId") in ids }
    }

    private fun category(store: Store, c: JsonObject) = obj(
        "id" to c.long("id").toString(), "gc_name" to c.str("name"), "gc_count" to goodsOf(store, c).size.toString(),
        "gc_image_url" to c.str("icon"), "gc_show_status" to "1", "order" to c.int("index").toString()
    )

    private fun scenes(call: Call) = top(call.store).arr("scenes").map { it.asJsonObject }.map { s ->
        obj("id" to s.str("id"), "title" to s.str("title"), "subtitle" to s.str("subtitle"), "content" to s.str("content"),
            "app_image_url" to s.str("app_image_url"),
            "goods_list" to s.arr("listingIds").mapNotNull { call.store.goodsById(it.asLong) }.map { OldApi.goodsItem(it) })
    }
}
