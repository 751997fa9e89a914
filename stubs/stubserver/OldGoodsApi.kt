/*
 * Stand-in API, the older goods page and the lists beside the older pages: a goods' details
 * (act=goods&op=details_new, by listing or SKU id: the goods with its pictures, store, store
 * vouchers, the store's other goods and those the shop recommends, and the caller's cart count),
 * a page's advert slots (act=get&op=adv_info, from old-seed.json), the caller's vouchers
 * usable on a top-up (type 2, the data and airtime vouchers), and the "you may also like" rows of
 * the older account, order, payment, top-up, bargain and home pages (act=my&op=info_recommend: the
 * recommended goods a page at a time, each marked collected when in the caller's wish list, with
 * how many wish lists hold it), and the older hearts that put a goods into the caller's wish list or
 * take it out (act=add&op=fav, act=delete&op=fav), the goods page's best reviews (getBestComment: the most
 * weighted of the goods' reviews, as CommentApi keeps them) and the store and goods views the older goods and
 * store pages report (queue/clicks, kept in the store as "clicks"). Goods, stores and vouchers come from
 * seed.json and order-seed.json, wish lists from mine-seed.json.
 */
package stubserver

import com.google.gson.JsonObject

object OldGoodsApi {

    fun register(server: StubServer) {
        OldApi.php("goods", "details_new") { call ->
            val id = call.param("goods_id")?.toLongOrNull() ?: 0L
            val (g, sku) = call.store.goodsById(id)?.let { it to it.arr("skus").first().asJsonObject } ?: call.store.sku(id)
                ?: return@php OldApi.error("This product is no longer available")
            val user = OldApi.user(call)
            val store = call.store.storeById(g.long("storeId"))
            val storeGoods = call.store.goods.filter { it.long("storeId") == g.long("storeId") }
            OrderApi.seed(call.store)
            val vouchers = VoucherApi.gens(call.store).filter { it.int("ownerType") == 2 && it.long("storeId") == g.long("storeId") }
            val category = call.store.categories.flatMap { c -> c.arr("children").map { it.asJsonObject } }
                .firstOrNull { ch -> ch.arr("bindCategoryIds").any { it.asLong == g.long("categoryId") } }
            OldApi.ok(call, obj(
                "goods_info" to obj("goods_id" to g.long("listingId").toString(), "goods_commonid" to g.long("listingId").toString(),
                    "goods_name" to g.str("title"), "goods_price" to sku.long("salePrice").toString(),
                    "goods_promotion_price" to sku.long("salePrice").toString(), "goods_marketprice" to sku.long("listPrice").toString(),
                    "goods_storage" to g.arr("skus").sumOf { it.asJsonObject.int("stock") }.toString(), "goods_state" to 1,
                    "can_buy" to (sku.int("stock") > 0), "evaluation_count" to g.int("reviews"), "evaluation_good_star" to (g.get("reviewStar")?.asFloat ?: 0f),
                    "goods_logistics_type" to "0", "transport_id" to g.long("storeId").toString(), "gc_id" to category?.long("id")?.toString(),
                    "gc_name" to category?.str("name"), "goods_image" to g.str("image"), "is_selected" to 0, "is_pre_sell" to 0, "is_newuser_goods" to 0,
                    "spec" to listOfNotNull(sku.str("spec")?.let { obj("spec_name" to "Spec", "spec_value" to it) })),
                "goods_image" to listOf(obj("small_image" to g.str("image"), "medium_image" to g.str("image"), "big_image" to g.str("image"), "average_image" to g.str("image"))),
                "store_info" to obj("store_id" to g.long("storeId").toString(), "store_name" to store?.str("name"), "goods_count" to storeGoods.size.toString(),
                    "store_favorites_count" to "0", "store_credit_average" to 5, "store_avatar" to "", "last_active_time_desc" to "today"),
                "seller_voucher_list" to vouchers.map { v ->
                    obj("voucher_t_id" to v.long("genId").toString(), "voucher_t_price" to v.int("amount").toString(), "voucher_settlement_type" to 0,
                        "voucher_t_limit" to v.int("limitBillAmount").toString(), "voucher_use_name" to v.str("notice"), "voucher_store_id" to v.long("storeId").toString(),
                        "voucher_store_name" to v.str("storeName"), "voucher_t_available" to available(v), "voucher_discount_price" to v.int("amount"), "voucher_is_seller" to 1,
                        "voucher_available" to if (user != null && VoucherApi.mine(call.store, user.str("userId")!!).any { it.long("genId") == v.long("genId") }) 0 else 1)
                },
                "gift_array" to emptyList<Any>(),
                "goods_commend" to storeGoods.filter { it !== g }.map { OldApi.goodsItem(it) },
                "may_like_goods" to recommended(call, g.long("listingId")),
                "is_favorate" to 0,
                "cart_count" to (user?.let { call.store.cart(it.str("userId")!!).size } ?: 0),
                "m_question_answer_need_show" to OldSeed.old(call.store).arr("questions").any { it.asJsonObject.long("listingId") == g.long("listingId") }))
        }

        // The older pages' recommendations (their key optional), best reviewed first; curpage and page (size) as the home's list sends them.
        OldApi.php("my", "info_recommend") { call ->
            val (items, more) = recommendPage(call)
            OldApi.ok(call, obj("recommend" to items), hasmore = more)
        }

        // The older hearts: a goods into (goods_id) or out of (fav_id, the goods' id) the caller's wish list; "1" when done.
        OldApi.php("add", "fav") { call -> wish(call, call.param("goods_id"), true) }
        OldApi.php("delete", "fav") { call -> wish(call, call.param("fav_id"), false) }

        // The goods page's best reviews (ReviewListItemResponseBean) of objectId, the goods, posted as JSON; the buyer in extContents.
        OldApi.path(server, "/globalComment/comment/getBestComment") { call ->
            val id = call.json().asJsonObject.str("objectId")?.toLongOrNull()
            val me = OldApi.user(call)?.str("userId")
            OldApi.ok(call, call.store.list("comments").filter { it.long("listingId") == id }.sortedByDescending { it.int("weight") }.take(3).map { c ->
                val anonymous = c.bool("isAnonymous")
                obj("commentId" to c.str("id"), "commentContentsId" to c.str("id"), "commentContents" to c.str("content"),
                    "commentScore" to c.get("productScore").asFloat.toString(), "commentFavourNum" to c.arr("likes").size(),
                    "commentReplyNum" to c.arr("replies").size(), "isFavoured" to if (c.arr("likes").any { it.asString == me }) 1 else 0,
                    "commentCreatedAt" to java.time.Instant.parse(c.str("createdTime")).epochSecond, "userId" to c.str("userId"),
                    "commentMediaList" to c.arr("images"), "extContents" to StubServer.gson.toJson(obj("buyerId" to c.str("userId"),
                        "buyerName" to if (anonymous) "Anonymous" else c.str("accountName"), "buyerAvatarUrl" to if (anonymous) null else c.str("accountAvatar"),
                        "goodsId" to id.toString())))
            })
        }

        // A view of a store (store_id) or of a goods in it (goods_id too) that the older pages report, by the caller if signed in.
        OldApi.path(server, "/v1/{site}/queue/clicks") { call ->
            OldSeed.records(call.store, "clicks").add(obj("storeId" to call.param("store_id"), "goodsId" to call.param("goods_id"),
                "userId" to OldApi.user(call)?.str("userId")))
            OldApi.ok(call, null)
        }

        OldApi.php("get", "adv_info") { call ->
            val adv = OldSeed.old(call.store).arr("advs").map { it.asJsonObject }.firstOrNull { it.str("code") == call.param("code") }
            OldApi.ok(call, obj("top_adv_list" to (adv?.arr("top") ?: emptyList<Any>()), "member_adv_list" to (adv?.arr("member") ?: emptyList<Any>())))
        }

        OldApi.path(server, "/buyer/v1/{site}/voucher/getAvailableVoucherList") { call ->
            val user = OldApi.signedIn(call)
            OrderApi.seed(call.store)
            val type = call.param("type")?.toIntOrNull()
            OldApi.ok(call, VoucherApi.mine(call.store, user.str("userId")!!).filter { !it.bool("used") }.mapNotNull { v ->
                VoucherApi.gen(call.store, v.long("genId"))?.takeIf { type == null || it.int("voucherType") == type }?.let { gen ->
                    obj("voucher_id" to v.long("voucherId").toString(), "voucher_t_id" to gen.long("genId").toString(), "type" to gen.int("voucherType"),
                        "voucher_t_price" to gen.int("amount").toString(), "voucher_discount_price" to gen.int("amount"),
                        "voucher_t_limit" to gen.int("limitBillAmount").toString(), "voucher_use_name" to gen.str("notice"),
                        "voucher_t_available" to available(gen))
                }
            })
        }
    }

    /** A voucher kind's validity as the older voucher rows read it, "start-end", its seeded days written yyyy.MM.dd so their own "-" don't split it. */
    fun available(gen: JsonObject) = "${gen.str("startDate")?.replace('-', '.')}-${gen.str("endDate")?.replace('-', '.')}"

    /** A page of the older recommendations (curpage, page its size), best reviewed first, each with the caller's heart and the hearts it has; and whether more follow. */
    fun recommendPage(call: Call): Pair<List<JsonObject>, Boolean> {
        val userId = OldApi.user(call)?.str("userId")
        val page = call.int("curpage", 1).coerceAtLeast(1)
        val size = call.int("page", 10).coerceAtLeast(1)
        val all = call.store.goods.sortedByDescending { it.int("reviews") }
        return all.drop((page - 1) * size).take(size).map(hearted(call.store, userId)) to (all.size > page * size)
    }

    /** How many of each goods (by listingId) the store's orders hold: the older lists' top sales. */
    fun sold(store: Store): Map<Long, Int> = OrderApi.allOrders(store).flatMap { it.arr("items").map { i -> i.asJsonObject } }
        .groupBy { it.long("listingId") }.mapValues { (_, items) -> items.sumOf { it.int("count") } }

    /** A goods as the older lists show it, with [userId]'s heart and how many wish lists hold it. */
    fun hearted(store: Store, userId: String?): (JsonObject) -> JsonObject {
        MineApi.load(store)
        val wishes = store.seed.getAsJsonObject("wishLists").entrySet().map { (user, list) -> user to list.asJsonArray.map { it.asJsonObject.long("listingId") } }
        return { g ->
            OldApi.goodsItem(g).apply {
                addProperty("is_selected", 0)
                addProperty("is_collected", wishes.any { (user, ids) -> user == userId && g.long("listingId") in ids })
                addProperty("collect_total", wishes.count { (_, ids) -> g.long("listingId") in ids })
            }
        }
    }

    /** Puts goods [id] into the signed-in caller's wish list, or takes it out; datas "1" when the list changed. */
    private fun wish(call: Call, id: String?, add: Boolean): Reply {
        val userId = OldApi.user(call)?.str("userId") ?: return OldApi.error("Please log in")
        val listingId = id?.toLongOrNull()?.takeIf { call.store.goodsById(it) != null } ?: return OldApi.error("This product is no longer available")
        val wishes = MineApi.list(call.store, userId, "wishLists")
        val index = wishes.indexOfFirst { it.asJsonObject.long("listingId") == listingId }
        if (add && index < 0) wishes.add(obj("id" to MineApi.nextId(wishes), "listingId" to listingId, "isAd" to false))
        if (!add && index >= 0) wishes.remove(index)
        return OldApi.ok(call, if (add == (index < 0)) "1" else "0")
    }

    /** The goods the shop recommends, best reviewed first, less [except]. */
    private fun recommended(call: Call, except: Long) =
        call.store.goods.filter { it.long("listingId") != except }.sortedByDescending { it.int("reviews") }.map { OldApi.goodsItem(it) }
}
