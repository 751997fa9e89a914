/*
 * Stand-in API, older selective ("choice") goods: the tabs, the picks of a tab a page at a time,
 * a pick's details with the goods recommended beside it, and liking or collecting a pick (type
 * "like" or "collect"; collecting twice takes it back). Picks come from old-seed.json, the user's
 * likes and collects are kept in the store.
 */
package stubserver

import com.google.gson.JsonObject

object OldSelectiveApi {

    fun register(server: StubServer) {
        OldApi.php("selected", "goods_tabs") { call -> OldApi.ok(call, OldSeed.old(call.store).arr("selectiveTabs")) }

        OldApi.php("selected", "goods") { call ->
            val tab = call.param("sl_id")
            val all = picks(call.store).filter { tab.isNullOrEmpty() || it.str("tabId") == tab }
            val page = call.int("curpage", 1)
            val size = call.int("page", 10)
            OldApi.ok(call, obj("selected_class" to OldSeed.old(call.store).arr("selectiveTabs"),
                "selected_goods_list" to all.drop((page - 1) * size).take(size).map { item(call, it) }), hasmore = all.size > page * size)
        }

        OldApi.php("selected", "goods_details") { call ->
            val pick = picks(call.store).firstOrNull { it.str("id") == call.param("selected_goods_id") }
                ?: return@php OldApi.error("This pick is no longer available")
            OldApi.ok(call, item(call, pick))
        }

        OldApi.php("selected", "goods_fav") { call ->
            val user = OldApi.signedIn(call)
            val pick = picks(call.store).firstOrNull { it.str("id") == call.param("selected_goods_id") }
                ?: return@php OldApi.error("This pick is no longer available")
            val marks = OldSeed.records(call.store, "selectiveMarks")
            val key = obj("userId" to user.str("userId"), "id" to pick.str("id"), "type" to (call.param("type") ?: "like"))
            if (marks.contains(key)) marks.remove(key) else marks.add(key)
            OldApi.ok(call, item(call, pick))
        }
    }

    private fun picks(store: Store) = OldSeed.old(store).arr("selective").map { it.asJsonObject }

    private fun marks(call: Call, pick: JsonObject, type: String) =
        OldSeed.records(call.store, "selectiveMarks").map { it.asJsonObject }.filter { it.str("id") == pick.str("id") && it.str("type") == type }

    private fun item(call: Call, pick: JsonObject): JsonObject {
        val g = call.store.goodsById(pick.long("listingId")) ?: throw ApiError(404, "no goods")
        val base = OldApi.goodsItem(g)
        val userId = OldApi.user(call)?.str("userId")
        return obj(
            "selected_goods_id" to pick.str("id"), "goods_id" to base.str("goods_id"), "goods_name" to base.str("goods_name"),
            "goods_image" to base.str("goods_image"), "goods_image_url" to base.str("goods_image_url"),
            "goods_promotion_price" to base.str("goods_promotion_price"), "short_desc" to pick.str("shortDesc"),
            "sham_goods_salenum" to pick.str("salenum"), "sham_goods_fav" to pick.int("fav") + marks(call, pick, "like").size,
            "sham_goods_collect" to marks(call, pick, "collect").size,
            "collect_status" to if (marks(call, pick, "collect").any { it.str("userId") == userId }) 1 else 0,
            "cate" to call.store.categories.flatMap { c -> c.arr("children").map { it.asJsonObject } }
                .firstOrNull { ch -> ch.arr("bindCategoryIds").any { it.asLong == g.long("categoryId") } }?.str("name"),
            "rec_list" to pick.arr("recListingIds").mapNotNull { call.store.goodsById(it.asLong) }.map { OldApi.goodsItem(it) }
        )
    }
}
