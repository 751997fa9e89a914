/*
 * Stand-in API, flash-sale area: today's sessions (the running one and the next, as the home file
 * gives them), a session's goods by category a page at a time with the caller's reminders first,
 * the categories of a session, and turning a reminder on or off (PUT /subscription, which the
 * check-in reminder shares). Built from the goods of the store that carry a flash price.
 */
package stubserver

import com.google.gson.JsonObject

object FlashSaleApi {

    fun register(server: StubServer) {

        ShoppingSeed.route(server, "GET", "/fs-sessions/today") { call ->
            call.ok(obj("sessions" to sessions(call.store).map { s ->
                obj("id" to s.long("id"), "status" to s.int("status"), "startTime" to s.str("startTime"), "endTime" to s.str("endTime"))
            }))
        }

        // AppApiService.getFlashSalesListData: limit, skip, categoryId (0 for all) and firstSkuId to pin.
        ShoppingSeed.route(server, "GET", "/fs-session/{sessionId}/skus") { call ->
            val sessionId = call.pathLong("sessionId")
            if (sessions(call.store).none { it.long("id") == sessionId }) throw ApiError(404, "This flash sale has ended")
            val categoryId = call.param("categoryId")?.toLongOrNull() ?: 0L
            val firstSkuId = call.param("firstSkuId")?.toLongOrNull() ?: 0L
            val subscribed = subscriptions(call.store, call.owner).filter { it.long("session_id") == sessionId }.map { it.long("activity_id") }
            var list = skus(call.store, sessionId).filter { categoryId == 0L || inCategory(call.store, it, categoryId) }
            if (firstSkuId > 0) list = list.sortedBy { if (it.long("skuId") == firstSkuId) 0 else 1 }
            val page = list.drop(call.int("skip", 0)).take(call.int("limit", 20))
            val reminders = if (call.int("skip", 0) == 0) list.filter { it.long("activityId") in subscribed } else emptyList()
            call.ok(obj("skus" to page, "subscriptions" to reminders))
        }

        // AppApiService.getFlashSaleCategoryList: the top categories that have goods in the session.
        ShoppingSeed.route(server, "GET", "/flash-sales/{sessionId}/categories") { call ->
            val list = skus(call.store, call.pathLong("sessionId"))
            call.ok(obj("categories" to call.store.categories.filter { c -> list.any { inCategory(call.store, it, c.long("id")) } }.map { c ->
                obj("id" to c.long("id"), "name" to c.str("name"), "iconUrl" to "{base}/img/category-${c.long("id")}.png",
                    "isCheck" to false, "weight" to c.int("index"))
            }))
        }

        // AppApiService.checkInRemindSubscription: JSON with source_type, is_subscribe and the activity;
        // answers the reminder as set (its callers read ApiResponse<Any>, whose data may not be null).
        ShoppingSeed.route(server, "PUT", "/subscription") { call ->
            call.requireUser()
            val body = call.json().asJsonObject
            val list = ShoppingSeed.records(call.store, "subscriptions")
            val key = listOf("source_type", "activity_id", "session_id")
            val existing = list.map { it.asJsonObject }.firstOrNull { s -> s.str("owner") == call.owner && key.all { s.get(it) == body.get(it) } }
            if (body.bool("is_subscribe")) {
                if (existing == null) list.add(body.deepCopy().apply { addProperty("owner", call.owner) })
            } else if (existing != null) {
                list.remove(existing)
            }
            call.ok(body)
        }
    }

    /** The sessions of the home file: the running one (status 1) and the next (status 2). */
    fun sessions(store: Store): List<JsonObject> = HomeApi.flashSessions(store).map { s ->
        s.getAsJsonObject("session").deepCopy().apply { if (int("status") == 0) addProperty("status", 2) }
    }

    /** A session's goods as the list shows them (FlashSalesGoodsListBean). */
    private fun skus(store: Store, sessionId: Long): List<JsonObject> {
        val running = sessions(store).firstOrNull { it.long("id") == sessionId }?.int("status") == 1
        return store.goods.filter { it.has("flashPrice") }.mapIndexed { index, g ->
            val sku = g.arr("skus")[0].asJsonObject
            val stock = sku.int("stock")
            obj("index" to index, "activityId" to sessionId * 1000 + index, "skuId" to sku.long("skuId"), "id" to g.long("listingId"),
                "title" to g.str("title"), "image" to g.str("image"), "listPrice" to sku.int("listPrice"),
                "activityPrice" to g.int("flashPrice"), "price" to g.int("flashPrice"), "salePrice" to sku.int("salePrice"),
                "sold" to (if (running) g.int("reviews") else 0), "promiseStock" to stock + g.int("reviews"),
                "inventory" to stock, "goodsType" to 0, "isSubscribed" to false)
        }
    }

    private fun inCategory(store: Store, item: JsonObject, categoryId: Long): Boolean {
        val g = store.goodsById(item.long("id")) ?: return false
        val c = CategoryApi.find(store.categories, categoryId) ?: return false
        return g.long("categoryId") in CategoryApi.leafIds(c)
    }

    private fun subscriptions(store: Store, owner: String): List<JsonObject> =
        ShoppingSeed.records(store, "subscriptions").map { it.asJsonObject }.filter { it.str("owner") == owner && it.int("source_type") == 2 }
}
