/*
 * Stand-in API, store area: a store's profile with its vouchers and follow state, its picks, its
 * categories (the back-end categories of its goods), following and unfollowing, the stores the
 * caller follows, and the store's home page file (its picks and goods as page sections). Built
 * from the store (seed.json, shopping-seed.json) and the follows the requests record.
 */
package stubserver

import com.google.gson.JsonObject

object StoreApi {

    fun register(server: StubServer) {

        ShoppingSeed.route(server, "GET", "/store/{store_id}") { call ->
            val s = storeRow(call)
            OrderApi.seed(call.store)
            val vouchers = VoucherApi.gens(call.store).filter { it.int("ownerType") == 2 && it.long("storeId") == s.long("id") }
            call.ok(obj("store" to profile(call, s), "voucherGens" to vouchers.map { VoucherApi.genItem(call.store, it, call.user?.str("userId")) }))
        }

        ShoppingSeed.route(server, "GET", "/store/{store_id}/recommended") { call ->
            val s = storeRow(call)
            call.ok(obj("listings" to picks(call.store, s.long("id")).map { HomeApi.recommendItem(it) }))
        }

        ShoppingSeed.route(server, "GET", "/store/{store_id}/categories") { call ->
            val s = storeRow(call)
            val goods = call.store.goods.filter { it.long("storeId") == s.long("id") }
            val categories = goods.groupBy { it.long("categoryId") }.map { (id, list) ->
                obj("id" to id, "name" to categoryName(call.store, id), "products" to list.size)
            }
            call.ok(obj("categories" to categories))
        }

        ShoppingSeed.route(server, "POST", "/store/{store_id}/follow") { call ->
            call.requireUser()
            val s = storeRow(call)
            ShoppingSeed.follows(call.store, call.owner).add(s.long("id"))
            call.ok(obj("follows" to follows(call.store, s)))
        }

        ShoppingSeed.route(server, "DELETE", "/store/{store_id}/follow") { call ->
            call.requireUser()
            val s = storeRow(call)
            ShoppingSeed.follows(call.store, call.owner).remove(s.long("id"))
            call.ok(obj("follows" to follows(call.store, s)))
        }

        // AppApiService.getStoreFollowList: the caller's followed stores, a page at a time.
        ShoppingSeed.route(server, "GET", "/followed-stores") { call ->
            call.requireUser()
            val stores = ShoppingSeed.follows(call.store, call.owner).mapNotNull { call.store.storeById(it) }
            val page = stores.drop(call.int("skip", 0)).take(call.int("limit", 20))
            call.ok(obj("stores" to page.map { s ->
                val p = ShoppingSeed.storeProfile(call.store, s.long("id"))
                obj("id" to s.long("id"), "name" to s.str("name"), "status" to s.int("status"), "products" to products(call.store, s),
                    "storeIcon" to icon(s), "starRating" to p.get("starRating")?.asFloat, "follows" to follows(call.store, s), "isFollow" to true)
            }))
        }

        // AppApiService.getStoreHomeJson: the store's home page as page sections (EventVenueBean).
        ShoppingSeed.route(server, "GET", "/c/{env}/seller/{id}/store_home/{file}") { call ->
            val storeId = call.path("id").toLongOrNull() ?: throw ApiError(404, "No such store", 404)
            val s = call.store.storeById(storeId) ?: throw ApiError(404, "No such store", 404)
            val goods = call.store.goods.filter { it.long("storeId") == storeId }
            val picks = picks(call.store, storeId)
            val datas = mutableListOf<JsonObject>()
            if (picks.isNotEmpty()) {
                datas += obj("title" to obj("title" to "Top picks", "type" to "1", "position" to "center"))
                datas += obj("goods" to EventVenueApi.goodsSection(call.store, picks.map { it.long("listingId") }, 2, "Featured products"))
            }
            datas += obj("goods" to EventVenueApi.goodsSection(call.store, goods.map { it.long("listingId") }, 1, "All products"))
            call.raw(obj("code" to 200, "id" to storeId.toString(),
                "config" to obj("title" to s.str("name"), "status" to 1, "regionId" to 0, "expireTime" to null), "datas" to datas))
        }
    }

    private fun storeRow(call: Call): JsonObject =
        call.store.storeById(call.pathLong("store_id")) ?: throw ApiError(404, "This store does not exist")

    /** A store's page header (Store of goods details). */
    fun profile(call: Call, s: JsonObject): JsonObject {
        val p = ShoppingSeed.storeProfile(call.store, s.long("id"))
        return obj("id" to s.long("id"), "name" to s.str("name"), "status" to s.int("status"), "authType" to s.int("authType"),
            "storeIcon" to icon(s), "info" to p.get("info"), "tags" to p.get("tags"), "products" to products(call.store, s),
            "commentNum" to p.long("commentNum"), "starRating" to p.get("starRating")?.asFloat, "follows" to follows(call.store, s),
            "isSelfDelivery" to false, "isFollow" to (call.user != null && s.long("id") in ShoppingSeed.follows(call.store, call.owner)),
            "shippingAddress" to p.str("shippingAddress"))
    }

    private fun icon(s: JsonObject) = "{base}/img/store-${s.long("id")}.png"

    private fun products(store: Store, s: JsonObject) = store.goods.count { it.long("storeId") == s.long("id") }

    /** The seeded followers plus everyone who follows the store here. */
    fun follows(store: Store, s: JsonObject): Int {
        val owners = store.seed.getAsJsonObject("followedStores")?.entrySet() ?: emptySet()
        return ShoppingSeed.storeProfile(store, s.long("id")).int("follows") +
            owners.count { (_, ids) -> ids.asJsonArray.any { it.asLong == s.long("id") } }
    }

    /** The store's picks: the seeded ones, else none (the page then shows its goods). */
    fun picks(store: Store, storeId: Long): List<JsonObject> =
        store.seed.getAsJsonObject("storePicks")?.getAsJsonArray(storeId.toString())?.mapNotNull { store.goodsById(it.asLong) } ?: emptyList()

    private fun categoryName(store: Store, backendId: Long): String =
        SearchApi.allCategories(store).firstOrNull { c -> c.getAsJsonArray("bindCategoryIds")?.any { it.asLong == backendId } == true }?.str("name")
            ?: "Category $backendId"
}
