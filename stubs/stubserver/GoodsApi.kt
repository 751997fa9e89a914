/*
 * Stand-in API, goods area: goods details with their SKUs, specs, stock and each SKU's activity
 * (the running flash sale, or the plain sale); a SKU's overview; delivery time to the chosen area; gifts; the vouchers a SKU takes; a
 * spend-save promotion's progress over the caller's cart; today's deals; new arrivals by category;
 * the goods a voucher applies to; what a share carries. Everything is built from the store (seed.json and
 * shopping-seed.json) and the caller's cart.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object GoodsApi {

    private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    fun register(server: StubServer) {

        // AppApiService.getGoodsDetailsInfo: listing_id and/or sku_id, activity_type, delivery_area_id.
        ShoppingSeed.route(server, "GET", "/goods-detail") { call ->
            val store = call.store
            val skuId = call.param("sku_id")?.toLongOrNull() ?: 0L
            val g = call.param("listing_id")?.toLongOrNull()?.let { store.goodsById(it) }
                ?: store.sku(skuId)?.first
                ?: throw ApiError(404, "This product is no longer available")
            MineApi.viewed(call, g.long("listingId"))
            call.ok(details(call, g, skuId))
        }

        // AppApiService.getSkuInfo: the SKU's running activity and stock.
        ShoppingSeed.route(server, "GET", "/skus/{sku_id}/overview") { call ->
            val (g, sku) = call.store.sku(call.pathLong("sku_id")) ?: throw ApiError(404, "No such SKU")
            call.ok(obj("activity" to activity(call.store, g, sku), "inventory" to inventory(sku.int("stock"))))
        }

        // AppApiService.getLogisticsTime: when the SKU reaches the delivery area.
        ShoppingSeed.route(server, "GET", "/logistics/shipping-time") { call ->
            val g = call.store.goodsById(call.param("listingId")?.toLongOrNull() ?: 0L) ?: throw ApiError(404, "No such product")
            call.ok(shippingTime(call.store, g, call.param("skuId")?.toLongOrNull() ?: HomeApi.firstSku(g),
                call.param("deliveryAreaId")?.toLongOrNull() ?: 0L))
        }

        // AppApiService.getGiftBySkuId: the gifts that come with buying the SKU.
        ShoppingSeed.route(server, "GET", "/sku-gifts") { call ->
            call.ok(obj("giftActivities" to gifts(call.store, call.param("saleSkuId")?.toLongOrNull() ?: 0L)))
        }

        // AppApiService.getGoodsVoucher: vouchers of the store, the category or the goods that the SKUs take.
        ShoppingSeed.route(server, "GET", "/sku-vouchers") { call ->
            val listingId = call.params("skuIds").firstNotNullOfOrNull { it.toLongOrNull()?.let { id -> call.store.sku(id)?.first?.long("listingId") } } ?: 0L
            call.ok(vouchers(call, call.param("storeId")?.toLongOrNull() ?: 0L, call.param("categoryId")?.toLongOrNull() ?: 0L, listingId))
        }

        // AppApiService.getSpendSaveData: how far the caller's cart is from the promotion's saving.
        ShoppingSeed.route(server, "GET", "/promotion/{pro_id}/cart") { call ->
            val p = ShoppingSeed.promotion(call.store, call.pathLong("pro_id")) ?: throw ApiError(404, "This promotion has ended")
            // as the cart's promotion row counts it: the lines joined to it, selected, at the cart's prices
            val text = CartApi.promotionOf(call, p).str("text")
            call.ok(obj("discountInfo" to listOf(text)))
        }

        // DataApiService.getShareInfo: the message and link a share of goods, a store or a list carries.
        ShoppingSeed.route(server, "GET", "/share-link") { call ->
            val type = call.param("sourceType") ?: ""
            val id = call.param("sourceId")?.toLongOrNull() ?: 0L
            val name = when (type) {
                "Listing" -> call.store.goodsById(id)?.str("title")
                "Store" -> call.store.storeById(id)?.str("name")
                else -> null
            } ?: "these deals"
            val link = "{base}/share/${type.lowercase()}/$id"
            call.ok(obj("templates" to listOf(obj("code" to "message", "channel" to null, "textEn" to "Check out $name on Elrotia!"),
                obj("code" to "link", "channel" to null, "textEn" to link))))
        }

        // AppApiService.getLimitedOfferList: today's deals, a page at a time.
        ShoppingSeed.route(server, "GET", "/v2/listings/selected-deals") { call ->
            val deals = call.store.goods.filter { it.bool("todayDeal") }
            call.ok(deals.drop(call.int("skip", 0)).take(call.int("limit", 20)).map { g ->
                obj("id" to g.long("listingId"), "skuId" to HomeApi.firstSku(g), "title" to g.str("title"), "image" to g.str("image"),
                    "discountPrice" to HomeApi.minSale(g), "minListPrice" to HomeApi.minList(g))
            })
        }

        // AppApiService.newArrivalsList: newest first after lastId, narrowed by categories or keywords.
        ShoppingSeed.route(server, "GET", "/listings/new-arrival") { call ->
            val store = call.store
            val lastId = call.param("lastId")?.toLongOrNull() ?: -1L
            val categoryIds = call.params("categoryIds").flatMap { it.split(',') }.mapNotNull { it.trim().toLongOrNull() }
            val words = call.param("keywords")?.lowercase()?.split(' ')?.filter { it.isNotBlank() } ?: emptyList()
            val newGoods = store.goods.filter { it.bool("isNew") }.sortedByDescending { it.long("listingId") }
            val found = newGoods.filter { g ->
                (lastId < 0 || g.long("listingId") < lastId) &&
                    (categoryIds.isEmpty() || g.long("categoryId") in categoryIds) &&
                    (words.isEmpty() || words.any { g.str("title")!!.lowercase().contains(it) })
            }.take(call.int("limit", 20))
            val categories = store.categories.filter { c -> newGoods.any { it.long("categoryId") in CategoryApi.leafIds(c) } }.map { c ->
                obj("categoryId" to c.long("id"), "name" to c.str("name"), "weight" to 0,
                    "bindCategoryIds" to CategoryApi.leafIds(c), "bindKeywords" to c.get("bindKeywords"))
            }
            call.ok(obj("listings" to found.map { g ->
                obj("listingId" to g.long("listingId"), "defaultSkuId" to HomeApi.firstSku(g), "title" to g.str("title"),
                    "image" to g.str("image"), "price" to HomeApi.minSale(g), "discountPrice" to HomeApi.minSale(g),
                    "minPrice" to HomeApi.minSale(g), "maxPrice" to HomeApi.maxSale(g), "minListPrice" to HomeApi.minList(g),
                    "maxListPrice" to HomeApi.maxList(g), "storeName" to store.storeById(g.long("storeId"))?.str("name"))
            }, "categories" to categories))
        }

        // AppApiService.getVoucherGoods: the goods a voucher kind applies to, with its title.
        ShoppingSeed.route(server, "GET", "/voucher-gen/{gen_id}/listings") { call ->
            OrderApi.seed(call.store)
            val gen = VoucherApi.gen(call.store, call.pathLong("gen_id"))
                ?: throw ApiError(404, "This voucher is no longer available")
            val goods = call.store.goods.filter { voucherApplies(gen, it) }
            call.ok(obj("pageTitle" to gen.str("name"),
                "listings" to goods.drop(call.int("skip", 0)).take(call.int("limit", 20)).map { g ->
                    obj("id" to g.long("listingId"), "title" to g.str("title"), "image" to g.str("image"),
                        "minPrice" to HomeApi.minSale(g), "minListPrice" to HomeApi.minList(g),
                        "reviews" to g.int("reviews"), "reviewStar" to g.get("reviewStar")?.asFloat,
                        "voucherTag" to listOfNotNull(gen.str("name")))
                }))
        }
    }

    /** The details page of [g] (GoodsInfoNetBean), with [skuId] selected when it is one of its SKUs. */
    fun details(call: Call, g: JsonObject, skuId: Long): JsonObject {
        val store = call.store
        val skus = g.arr("skus").map { it.asJsonObject }
        val selected = skus.firstOrNull { it.long("skuId") == skuId } ?: skus.firstOrNull { it.int("stock") > 0 } ?: skus.first()
        val specValues = skus.map { it.str("spec")!! }.distinct()
        val brand = store.brands.firstOrNull { it.long("id") == g.long("brandId") }?.str("name")
        val storeRow = store.storeById(g.long("storeId"))
        val path = SearchApi.allCategories(store).filter { g.long("categoryId") in CategoryApi.leafIds(it) }
            .map { obj("id" to it.long("id"), "name" to it.str("name")) } +
            obj("id" to g.long("categoryId"), "name" to null)
        // Goods of a category with a size chart come in sizes.
        val sizeChart = store.seed.getAsJsonObject("sizeCharts")?.str(g.long("categoryId").toString())
        val props = SearchApi.attributes(store, g).entries.mapIndexed { i, (name, value) ->
            obj("pid" to 100 + i, "name" to name, "values" to listOf(obj("pvid" to 1, "value" to value)))
        }
        return obj(
            "listingId" to g.long("listingId"), "title" to g.str("title"), "imageUrl" to g.str("image"),
            "imageUrls" to listOf(g.str("image"), "{base}/img/goods-${g.long("listingId")}-2.png"),
            "prepayment" to prepayment(g),
            "shippingType" to 1, "storeId" to g.long("storeId"), "storeStatus" to (storeRow?.int("status") ?: 1),
            "selectedSkuId" to selected.long("skuId"),
            "specs" to listOf(obj("pid" to 1, "name" to if (sizeChart != null) "Size" else "Variant", "values" to specValues.mapIndexed { i, v -> obj("pvid" to i + 1, "value" to v) })),
            "props" to props,
            "videoUrl" to null, "dashVideoUrl" to null, "faqUrl" to null,
            "sizeChartPicture" to sizeChart,
            "categoriesPath" to path, "box" to null, "beenFollowed" to false,
            "details" to listOf(
                obj("content" to "${g.str("title")}${brand?.let { " by $it" } ?: ""}, sold by ${storeRow?.str("name")}.", "content_type" to "text"),
                obj("content" to g.str("image"), "content_type" to "image")
            ),
            "skus" to skus.map { s ->
                obj("skuId" to s.long("skuId"), "listingId" to g.long("listingId"), "listPrice" to s.int("listPrice"),
                    "salePrice" to s.int("salePrice"), "key" to "1:${specValues.indexOf(s.str("spec")) + 1}", "spec" to s.str("spec"),
                    "status" to 1, "inventory" to inventory(s.int("stock")), "activity" to activity(store, g, s), "images" to listOf(g.str("image")),
                    "isSale" to true, "haveGift" to gifts(store, s.long("skuId")).isNotEmpty(), "isGift" to false, "isArrivalReminder" to false)
            },
            "freeShippingPromotion" to freeShipping(store, g),
            "crossStoreReduction" to ShoppingSeed.promotionsOf(store, g.long("listingId")).map { p ->
                obj("id" to p.long("id"), "name" to p.str("name"), "title" to p.str("title"),
                    "rule" to obj("per" to false, "priceBreak" to p.int("priceBreak"), "discount" to p.int("discount")))
            },
            "shippingTime" to shippingTime(store, g, selected.long("skuId"), call.param("delivery_area_id")?.toLongOrNull() ?: 0L),
            "vouchersInfo" to vouchers(call, g.long("storeId"), g.long("categoryId"), g.long("listingId")),
            "selectedSkuGifts" to gifts(store, selected.long("skuId")),
            "selectedSkuActivity" to activity(store, g, selected)
        )
    }

    /** The prepayment [g] asks (its seeded prepaymentState: 0 none, 1 required, 2 optional), at checkout's ratio. */
    fun prepayment(g: JsonObject) = g.int("prepaymentState").let { state ->
        obj("isSupportMergeCommit" to false, "prepaymentRatio" to (if (state > 0) OrderApi.PREPAY_RATIO else 0), "state" to state)
    }

    /** Stock as the app reads it: all of it in the seller's own warehouse (gs). */
    fun inventory(stock: Int) = obj(
        "hasGs" to true, "gsAvailable" to stock, "gsLocked" to 0, "gsWarehouseId" to 1, "gsActivityLocked" to 0,
        "hasDs" to false, "dsAvailable" to 0, "dsLocked" to 0, "dsWarehouseId" to 0, "dsActivityLocked" to 0,
        "hasFbk" to false, "fbkAvailable" to 0, "fbkLocked" to 0, "fbkWarehouseId" to 0, "fbkActivityLocked" to 0,
        "fbkInventories" to emptyList<Any>()
    )

    /**
     * The activity [sku] is in right now: the flash sale of goods with a flash price, in the running
     * session; else the plain sale (activity type 0, which the app prices at the SKU's sale price).
     */
    fun activity(store: Store, g: JsonObject, sku: JsonObject): JsonObject {
        val session = FlashSaleApi.sessions(store).firstOrNull { it.int("status") == 1 }
        if (!g.has("flashPrice") || HomeApi.firstSku(g) != sku.long("skuId") || session == null) {
            return obj("skuId" to sku.long("skuId"), "status" to 1, "activityType" to 0, "activityPrice" to sku.int("salePrice"),
                "activityId" to 0, "queryTime" to TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
        }
        return obj("skuId" to sku.long("skuId"), "status" to 1, "activityType" to 1, "activityPrice" to g.int("flashPrice"),
            "activityId" to session.long("id"), "startTime" to session.str("startTime"), "endTime" to session.str("endTime"),
            "queryTime" to TIME.format(ZonedDateTime.now(ZoneOffset.UTC)),
            "flashSale" to obj("status" to 1, "noVoucher" to false, "inventory" to inventory(sku.int("stock")), "limitNum" to 2))
    }

    private fun freeShipping(store: Store, g: JsonObject): JsonObject? {
        val f = store.seed.getAsJsonObject("freeShipping") ?: return null
        return if (f.arr("storeIds").any { it.asLong == g.long("storeId") }) obj("name" to f.str("name"), "copyWriting" to f.str("copyWriting")) else null
    }

    /** Delivery time from the store's town: faster within the same county. */
    fun shippingTime(store: Store, g: JsonObject, skuId: Long, areaId: Long): JsonObject {
        val from = ShoppingSeed.storeProfile(store, g.long("storeId")).str("shippingAddress")
        val path = AddressApi.areaPath(store, areaId)
        val area = path.lastOrNull()
        val days = if (area == null) "3-7" else if (path.any { it.str("name") == from }) "1-2" else "2-5"
        val to = area?.str("name")?.let { " to $it" } ?: ""
        return obj("listingId" to g.long("listingId"), "skuId" to skuId, "logisticsType" to "gs",
            "shippingTimeDescription" to "Delivered$to in $days days from $from")
    }

    fun gifts(store: Store, skuId: Long): List<JsonObject> = store.list("skuGifts").filter { it.long("skuId") == skuId }.mapNotNull { a ->
        val (gift, giftSku) = store.sku(a.long("giftSkuId")) ?: return@mapNotNull null
        obj("id" to a.long("id"), "buyNumber" to a.int("buyNumber"), "giftNumber" to a.int("giftNumber"),
            "availableGiftNumber" to minOf(a.int("availableGiftNumber"), giftSku.int("stock")), "giftSkuId" to giftSku.long("skuId"),
            "giftSkuTitle" to "${gift.str("title")} ${giftSku.str("spec")}", "imageUrl" to gift.str("image"))
    }

    /** Voucher kinds of the store (ownerType 2) or of the platform for the category and goods (ownerType 1), and the caller's of them. */
    fun vouchers(call: Call, storeId: Long, categoryId: Long, listingId: Long): JsonObject {
        val userId = call.user?.str("userId")
        OrderApi.seed(call.store)
        val gens = VoucherApi.gens(call.store).filter { gen ->
            (gen.int("ownerType") == 2 && gen.long("storeId") == storeId) ||
                (gen.int("ownerType") == 1 && (gen.getAsJsonObject("limiter")?.arr("categoryIds")?.let { ids -> ids.size() == 0 || ids.any { it.asLong == categoryId } } ?: true) &&
                    (gen.getAsJsonObject("limiter")?.arr("listingIds")?.let { ids -> ids.size() == 0 || ids.any { it.asLong == listingId } } ?: true))
        }
        val genIds = gens.map { it.long("genId") }
        val earned = userId?.let { id -> VoucherApi.mine(call.store, id).filter { it.long("genId") in genIds && !it.bool("used") } } ?: emptyList()
        return obj("gens" to gens.map { VoucherApi.genItem(call.store, it, userId) },
            "earnedVouchers" to earned.map { VoucherApi.mineItem(call.store, it) })
    }

    private fun voucherApplies(gen: JsonObject, g: JsonObject): Boolean {
        val limiter = gen.getAsJsonObject("limiter")
        val listingIds = limiter?.arr("listingIds")?.map { it.asLong } ?: emptyList()
        val categoryIds = limiter?.arr("categoryIds")?.map { it.asLong } ?: emptyList()
        return (gen.int("ownerType") != 2 || gen.long("storeId") == g.long("storeId")) &&
            (listingIds.isEmpty() || g.long("listingId") in listingIds) &&
            (categoryIds.isEmpty() || g.long("categoryId") in categoryIds)
    }

    fun currency(call: Call): String =
        call.store.countries.firstOrNull { it.str("code") == call.regionCode }?.str("currencySymbol") ?: ""

    /** An amount as the app prints prices (GoodsUtils.getUnitPrice): "KSh 14,001". */
    fun price(call: Call, amount: Int): String = "${currency(call)} ${"%,d".format(java.util.Locale.ROOT, amount)}"
}
