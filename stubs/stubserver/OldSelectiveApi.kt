/*
 * Stand-in API, older selective ("choice") goods: the tabs, the picks of a tab a page at a time,
 * a pick's details with the goods recommended beside it, and liking or collecting a pick (type
 * "like" or "collect"; collecting twice takes it back); the goods to redeem with coins (by
 * redeem type), one of them with whether the user's coins cover it, and the trial's tips. Picks
 * and goods to redeem come from old-seed.json, the user's likes and collects are kept in the
 * store. The same address answers a top-goods category page (OldTopGoodsApi.categoryGoods).
 */
package stubserver

import com.google.gson.JsonObject

object OldSelectiveApi {

    fun register(server: StubServer) {
        OldApi.php("selected", "goods_tabs") { call -> OldApi.ok(call, OldSeed.old(call.store).arr("selectiveTabs")) }

        OldApi.php("selected", "goods") { call ->
            val tab = call.param("sl_id")
            // A top-goods category page asks with the category (sl_id) or its sub-category (sl_id_2) and reads a list of goods.
            if (call.param("sl_id_2") != null || (tab != null && OldSeed.old(call.store).arr("selectiveTabs").none { it.asJsonObject.str("id") == tab }))
                return@php OldTopGoodsApi.categoryGoods(call)
            val all = picks(call.store).filter { tab.isNullOrEmpty() || it.str("tabId") == tab }
            val page = call.int("curpage", 1)
            val size = call.int("page", 10)
            OldApi.ok(call, obj("selected_class" to OldSeed.old(call.store).arr("selectiveTabs"),
                "selected_goods_list" to all.drop((page - 1) * size).take(size).map { item(call, it) }), hasmore = all.size > page * size)
        }

        OldApi.php("selective", "goods_redeem_list") { call ->
            // redeem_type 0 (or none) lists all, 3 those the user's coins cover, else the goods of that type.
            val coins = OldApi.user(call)?.int("coins")
            val all = redeemGoods(call.store).filter { r ->
                when (call.param("redeem_type").orEmpty()) {
                    "", "0" -> true
                    "3" -> coins != null && coins >= r.int("coins") && r.int("storage") > 0
                    else -> r.str("type") == call.param("redeem_type")
                }
            }
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("page", 10).coerceAtLeast(1)
            OldApi.ok(call, obj("goods_list" to all.drop((page - 1) * size).take(size).map { redeemItem(call, it) }), hasmore = all.size > page * size)
        }

        // The user may redeem a goods while some are left and their coins cover it.
        OldApi.php("redeem", "goods_info") { call ->
            val r = redeemGoods(call.store).firstOrNull { it.str("id") == call.param("redeem_goods_id") }
                ?: return@php OldApi.error("This goods can no longer be redeemed")
            val user = OldApi.user(call)
            val item = redeemItem(call, r)
            OldApi.ok(call, obj("goods_info" to item, "is_like" to 0, "is_favorite" to 0, "member_balance" to (user?.int("coins") ?: 0).toString(),
                "is_buy" to if (user != null && user.int("coins") >= item.get("redeem_cash_rewards").asDouble && item.int("surplus_storage") > 0) 1 else 0))
        }

        OldApi.php("minimum", "point_trial") { call -> OldApi.ok(call, obj("tips" to OldSeed.old(call.store).getAsJsonObject("redeem").str("trialTips"))) }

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

    private fun redeemGoods(store: Store) = OldSeed.old(store).getAsJsonObject("redeem").arr("goods").map { it.asJsonObject }

    /** A goods to redeem as RedeemGoods: its coins and cash, and how many are left. */
    private fun redeemItem(call: Call, r: JsonObject): JsonObject {
        val g = call.store.goodsById(r.long("listingId")) ?: throw ApiError(404, "no goods")
        val image = g.str("image")
        return obj("redeem_goods_id" to r.str("id"), "redeem_type" to r.str("type"), "goods_id" to g.long("listingId").toString(),
            "goods_name" to g.str("title"), "goods_title" to g.str("title"), "short_desc" to r.str("shortDesc"), "store_id" to g.long("storeId").toString(),
            "normal_price" to g.arr("skus").first().asJsonObject.long("salePrice").toString(), "redeem_cash_rewards" to r.int("coins"),
            "redeem_cash" to r.get("cash").asDouble, "provide_storage" to r.int("storage"), "redeemed" to 0, "surplus_storage" to r.int("storage"),
            "goods_like" to 0, "is_like" to 0, "eta_day" to "3",
            "goods_image" to obj("small_image" to image, "medium_image" to image, "big_image" to image, "average_image" to image))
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
