/*
 * Stand-in API, cart area: the cart of the caller (signed-in user or anonymous device session) with
 * its count, adding goods, changing a line's count, selection or spend-save promotion, and removing
 * lines; the promotions a line may join. Every answer is the cart as it now stands in the store: a
 * line takes its SKU's running activity (a flash sale's price), its goods' gifts and (unless one is
 * chosen) their first promotion, a store its vouchers; the total is less the saving of each promotion
 * its ticked lines fill (checkout takes the same off).
 */
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object CartApi {

    fun register(server: StubServer) {
        server.route("GET", "/v3/cart") { call -> call.ok(cart(call)) }

        server.route("GET", "/cart/items-count") { call ->
            // the cart's lines, as CartFragment counts the items of its stores
            call.ok(obj("count" to cart(call).arr("stores").sumOf { it.asJsonObject.arr("items").size() }))
        }

        // DataApiService.addCart: form fields sku and count, plus the traffic-source fields.
        server.route("POST", "/cart-item") { call ->
            val skuId = call.param("sku")?.toLongOrNull() ?: throw ApiError(400, "Please choose a specification")
            val source = JsonObject()
            for (key in listOf("internalLatestTrafficSourceType", "insideLatestTrafficSourceValue", "internalLatestTrafficSourceModule")) {
                call.param(key)?.let { source.addProperty(key, it) }
            }
            source.addProperty("isAd", call.param("isAd") == "true")
            call.store.addToCart(call.owner, skuId, call.int("count", 1), source)
            call.ok(obj("itemsTotal" to call.store.cart(call.owner).sumOf { it.int("count") }))
        }

        // AppApiService.cartGoodsCountChange / postCartGoodsPromotion: form field count or promotionId.
        server.route("PATCH", "/v3/cart-item/{id}") { call ->
            val line = line(call, call.pathLong("id"))
            call.param("count")?.toIntOrNull()?.let { count ->
                val stock = call.store.sku(line.long("skuId"))?.second?.int("stock") ?: 0
                if (count < 1) throw ApiError(400, "Quantity must be at least 1")
                if (count > stock) throw ApiError(400, "Only $stock left in stock")
                line.addProperty("count", count)
            }
            call.param("promotionId")?.toLongOrNull()?.let { line.addProperty("promotionId", it) }
            call.ok(cart(call))
        }

        // AppApiService.getGoodsPromotionAllList: the promotions the line's goods take part in.
        ShoppingSeed.route(server, "GET", "/cart-item-promotions/{id}") { call ->
            val (g, _) = call.store.sku(line(call, call.pathLong("id")).long("skuId")) ?: throw ApiError(404, "No such SKU")
            call.ok(obj("promotions" to ShoppingSeed.promotionsOf(call.store, g.long("listingId")).map { promotion(call, it, emptyList(), 0) }))
        }

        server.route("DELETE", "/v3/cart-item/{id}") { call ->
            call.store.cart(call.owner).remove(line(call, call.pathLong("id")))
            call.ok(cart(call))
        }

        // AppApiService.deleteMultipleGoods: cartItemIds as a JSON array.
        server.route("DELETE", "/cart-items") { call ->
            val ids = ids(call.param("cartItemIds"))
            call.store.cart(call.owner).removeAll { it.long("cartId") in ids }
            call.ok(cart(call))
        }

        // AppApiService.moveToWishlist: cartItems as JSON (itemId the line, its listingId and traffic source);
        // the lines leave the cart and their goods go into the signed-in user's wish list.
        server.route("PUT", "/cart-items/wish") { call ->
            call.requireUser()
            for (item in call.json().asJsonObject.arr("cartItems").map { it.asJsonObject }) {
                val line = line(call, item.long("itemId"))
                val (g, _) = call.store.sku(line.long("skuId")) ?: throw ApiError(404, "No such SKU")
                MineApi.wish(call, g.long("listingId"), line.bool("isAd"), item.str("sourceModule"), item.str("sourceType"), item.str("sourceValue"))
                call.store.cart(call.owner).remove(line)
            }
            call.ok(cart(call))
        }

        // AppApiService.cartCheckChange: cartItemIds as a JSON array, isSelected true or false.
        server.route("PATCH", "/cart-items/selection") { call ->
            val ids = ids(call.param("cartItemIds"))
            val selected = call.param("isSelected") == "true"
            call.store.cart(call.owner).filter { it.long("cartId") in ids }.forEach { it.addProperty("checked", selected) }
            call.ok(cart(call))
        }
    }

    private fun ids(s: String?): Set<Long> =
        if (s.isNullOrBlank()) emptySet() else JsonParser.parseString(s).asJsonArray.map { it.asLong }.toSet()

    private fun line(call: Call, cartId: Long): JsonObject =
        call.store.cart(call.owner).firstOrNull { it.long("cartId") == cartId } ?: throw ApiError(404, "This item is no longer in your cart")

    /** The cart as the app reads it (CartNetBean): lines grouped by store, with the selected total. */
    fun cart(call: Call): JsonObject {
        val store = call.store
        ShoppingSeed.load(store)
        OrderApi.seed(store)
        val userId = call.user?.str("userId")
        val lines = store.cart(call.owner)
        val items = lines.mapNotNull { line ->
            val (g, sku) = store.sku(line.long("skuId")) ?: return@mapNotNull null
            // the SKU's running activity: a flash sale prices the line at its flash price
            val activity = GoodsApi.activity(store, g, sku)
            obj("cartId" to line.long("cartId"), "listingId" to g.long("listingId"), "skuId" to sku.long("skuId"),
                "storeId" to g.long("storeId"), "title" to g.str("title"), "spec" to sku.str("spec"), "image" to g.str("image"),
                "timeCreated" to line.str("timeCreated"), "salePrice" to activity.int("activityPrice"), "count" to line.int("count"),
                "activity" to obj("activityId" to activity.long("activityId"), "activityType" to activity.int("activityType"),
                    "activityPrice" to activity.int("activityPrice"), "listPrice" to sku.int("listPrice"), "endTime" to activity.str("endTime"),
                    "queryTime" to activity.str("queryTime"), "inventoryStatus" to (if (sku.int("stock") > 0) 1 else 0),
                    "limitNum" to (activity.getAsJsonObject("flashSale")?.int("limitNum") ?: 0), "inventory" to sku.int("stock"), "status" to 1),
                "checked" to line.bool("checked"), "skuStatus" to 1, "stock" to sku.int("stock"), "categoryId" to g.long("categoryId"),
                "storeStatus" to (store.storeById(g.long("storeId"))?.int("status") ?: 1),
                "internalLatestTrafficSourceModule" to line.str("internalLatestTrafficSourceModule"),
                "internalLatestTrafficSourceType" to line.str("internalLatestTrafficSourceType"),
                "insideLatestTrafficSourceValue" to line.str("insideLatestTrafficSourceValue"),
                "isAd" to line.bool("isAd"), "giftActivities" to GoodsApi.gifts(store, sku.long("skuId")), "prepayment" to GoodsApi.prepayment(g),
                "promotionId" to (line.long("promotionId").takeIf { it > 0 }
                    ?: ShoppingSeed.promotionsOf(store, g.long("listingId")).firstOrNull()?.long("id") ?: 0L))
        }
        val stores = items.groupBy { it.long("storeId") }.map { (storeId, storeItems) ->
            val s = store.storeById(storeId)
            obj("storeId" to storeId, "name" to s?.str("name"), "status" to (s?.int("status") ?: 1), "authType" to (s?.int("authType") ?: 0),
                "subTotal" to storeItems.filter { it.bool("checked") }.sumOf { it.int("salePrice") * it.int("count") },
                "invalid" to false, "isChecked" to storeItems.all { it.bool("checked") }, "items" to storeItems,
                "voucherGens" to VoucherApi.gens(store).filter { it.int("ownerType") == 2 && it.long("storeId") == storeId }
                    .map { VoucherApi.genItem(store, it, userId) })
        }
        val total = items.filter { it.bool("checked") && it.int("stock") > 0 }.sumOf { it.int("salePrice") * it.int("count") }
        val promotions = items.filter { it.long("promotionId") > 0 }.groupBy { it.long("promotionId") }.mapNotNull { (id, joined) ->
            ShoppingSeed.promotion(store, id)?.let { p ->
                promotion(call, p, joined.map { it.long("cartId") }, joined.filter { it.bool("checked") }.sumOf { it.int("salePrice") * it.int("count") })
            }
        }
        // a promotion the ticked lines fill takes its saving off the total, as its lines and sheet say
        val saving = saving(store, items.filter { it.bool("checked") })
        return obj("stores" to stores, "totalDiscount" to saving, "actuallyPrice" to total - saving, "promotions" to promotions,
            "postageInfo" to obj("isDiscount" to false, "discountLimit" to 0, "codDiscount" to 0, "discount" to 0, "fee" to 0,
                "notice" to null, "info" to emptyList<Any>()),
            "cartInfo" to null)
    }

    /** What the spend-save promotions of [lines] (cart or checkout lines) take off: each one's saving once its lines reach its spend. */
    fun saving(store: Store, lines: List<JsonObject>): Int {
        ShoppingSeed.load(store)
        return lines.filter { it.long("promotionId") > 0 }.groupBy { it.long("promotionId") }.entries.sumOf { (id, joined) ->
            ShoppingSeed.promotion(store, id)?.takeIf { p -> joined.sumOf { it.int("salePrice") * it.int("count") } >= p.int("priceBreak") }?.int("discount") ?: 0
        }
    }

    /** [p] as the caller's cart shows it (the More deals page reads the same). */
    fun promotionOf(call: Call, p: JsonObject): JsonObject =
        cart(call).arr("promotions").map { it.asJsonObject }.firstOrNull { it.long("promotionId") == p.long("id") } ?: promotion(call, p, emptyList(), 0)

    /** A spend-save promotion as CartPromotionInfoBean: the lines in it and how far [spent] is from its saving. */
    private fun promotion(call: Call, p: JsonObject, cartIds: List<Long>, spent: Int): JsonObject {
        val missing = p.int("priceBreak") - spent
        return obj("promotionId" to p.long("id"), "title" to p.str("title"), "type" to 3, "status" to 1, "regionId" to 0,
            "discount" to p.int("discount"), "priceBreak" to p.int("priceBreak"), "shortage" to 0, "isCheck" to false,
            "isFilled" to (missing <= 0), "participator" to cartIds,
            "text" to if (missing <= 0) "You save ${GoodsApi.price(call, p.int("discount"))} on these items"
                else "Add ${GoodsApi.price(call, missing)} more to save ${GoodsApi.price(call, p.int("discount"))}")
    }
}
