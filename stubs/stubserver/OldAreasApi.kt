/*
 * Stand-in API, older shopping areas: the new-user area's "one at 1 shilling" goods (a page at a
 * time), its other goods by price band, its group buys (the group-buy goods for new users, at their
 * group price) and the new user's gift voucher, the free voucher centre
 * (the stores' vouchers by first-level category, with the goods they apply to; claiming one),
 * the goods a store voucher can be spent on together (together-buy: the voucher's store, of the
 * first-level category given, in the order asked), and the user's voucher recharge orders. The new-user goods, gift
 * and recharge orders are seeded in old-seed.json (the group buys under "groupBuy"); goods come from seed.json, store vouchers from
 * "voucherGens" of order-seed.json (claimed ones kept as VoucherApi keeps them).
 */
package stubserver

import com.google.gson.JsonObject

object OldAreasApi {

    fun register(server: StubServer) {
        OldApi.php("newuser", "onearea") { call ->
            val area = OldSeed.old(call.store).getAsJsonObject("newUser")
            val all = area.arr("oneShilling").mapNotNull { call.store.goodsById(it.asLong) }
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("page", 10).coerceAtLeast(1)
            val items = all.drop((page - 1) * size).take(size).map { g ->
                OldApi.goodsItem(g).apply { addProperty("newuser_price", area.str("price")) }
            }
            OldApi.ok(call, obj("goods_list" to items, "adv_list" to emptyList<Any>()), hasmore = all.size > page * size)
        }

        // The area's other goods in a price band (price_from to price_to; either may be empty), at their sale price.
        OldApi.php("newuser", "newlist") { call ->
            val from = call.param("price_from")?.toLongOrNull() ?: 0L
            val to = call.param("price_to")?.toLongOrNull() ?: Long.MAX_VALUE
            val all = call.store.goods.filter { g -> g.arr("skus").first().asJsonObject.long("salePrice").let { it in from until to } }
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("page", 10).coerceAtLeast(1)
            val items = all.drop((page - 1) * size).take(size).map { g -> OldApi.goodsItem(g).apply { add("newuser_price", get("goods_promotion_price")) } }
            OldApi.ok(call, obj("goods_list" to items, "adv_list" to emptyList<Any>(),
                "free_gifts" to emptyList<Any>()), hasmore = all.size > page * size)
        }

        // The area's group buys (GroupBuyGoodsListItemBean): the group-buy goods for new users only, at their group price.
        OldApi.path(server, "/group/api/getGroupBuyGoodsListForNoviceArea") { call ->
            val act = OldSeed.old(call.store).getAsJsonObject("groupBuy")
            OldApi.ok(call, act.arr("goods").map { it.asJsonObject }.filter { it.int("isNewUserGroup") == 1 }.mapNotNull { g ->
                val p = call.store.goodsById(g.long("listingId")) ?: return@mapNotNull null
                val sku = p.arr("skus").first().asJsonObject
                obj("goodsListingId" to p.long("listingId").toString(), "goodsId" to p.long("listingId").toString(), "goodsSkuId" to sku.long("skuId").toString(),
                    "goodsName" to p.str("title"), "goodsImgUrl" to p.str("image"), "goodsPrice" to sku.long("salePrice").toString(),
                    "goodsMinPrice" to g.long("groupPrice").toString(), "actGoodsDescription" to g.str("description"), "actId" to act.str("actId"),
                    "groupBuySize" to g.int("groupBuySize"), "isNewUserGroup" to 1)
            })
        }

        // The new user's gift voucher: a signed-in user has it (ableReceive 0) until the end of the day; others may sign in to receive it.
        OldApi.path(server, "/v1/{site}/newuser-vouchers") { call ->
            val gift = OldSeed.old(call.store).getAsJsonObject("newUser").getAsJsonObject("gift")
            val signedIn = call.store.users.any { it.str("userId") == call.param("userId") }
            val now = java.time.LocalDateTime.now()
            val left = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).seconds
            OldApi.ok(call, obj("ableReceive" to if (signedIn) 0 else 1,
                "info" to obj("get" to gift.int("get"), "spend" to gift.int("spend"), "desc" to gift.str("desc"), "leftTime" to if (signedIn) left else 0L)))
        }

        OldApi.path(server, "/v1/{site}/categories/firstLevel") { call ->
            OldApi.ok(call, obj("categories" to call.store.categories.map { obj("categoryId" to it.long("id").toString(), "categoryName" to it.str("name")) }))
        }

        OldApi.path(server, "/v1/{site}/vouchers") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call)
            val top = call.param("cateId")
            val all = VoucherApi.gens(call.store).filter { it.int("ownerType") == 2 }.mapNotNull { gen ->
                val goods = call.store.goods.filter { it.long("storeId") == gen.long("storeId") && (top == null || topCategory(call.store, it) == top) }
                if (goods.isEmpty()) null else voucherItem(call.store, gen, goods, user)
            }
            val page = call.int("page", 1).coerceAtLeast(1)
            OldApi.ok(call, obj("vouchers" to all.drop((page - 1) * 10).take(10), "hasmore" to (all.size > page * 10)))
        }

        OldApi.php("get", "voucher") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val gen = call.param("vid")?.toLongOrNull()?.let { VoucherApi.gen(call.store, it) } ?: return@php OldApi.error("No such voucher")
            try {
                VoucherApi.claim(call.store, user, gen.long("genId"))
            } catch (e: ApiError) {
                return@php OldApi.error(e.message ?: "This voucher can't be claimed")
            }
            OldApi.ok(call, obj("hasmore" to false)) // one a user: none more to claim (the goods page's row reads hasmore in datas)
        }

        OldApi.php("get", "goods_groupbuy_recomand") { call ->
            val storeId = call.param("store_id")
            val top = call.param("cid_1")?.takeIf { it.isNotBlank() }
            // sort: none popular (most reviewed), 1 top sales (most bought), 3 latest (newest listing), 4 price up, 5 price down
            val sold = OldGoodsApi.sold(call.store)
            val all = call.store.goods.filter { g ->
                g.long("storeId").toString() == storeId && (top == null || topCategory(call.store, g) == top)
            }.let { list ->
                when (call.param("sort")) {
                    "1" -> list.sortedByDescending { sold[it.long("listingId")] ?: 0 }; "3" -> list.sortedByDescending { it.long("listingId") }
                    "4" -> list.sortedBy(HomeApi::minSale); "5" -> list.sortedByDescending(HomeApi::minSale)
                    else -> list.sortedByDescending { it.int("reviews") }
                }
            }
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("size", 10).coerceAtLeast(1)
            OldApi.ok(call, obj("goods" to all.drop((page - 1) * size).take(size).map { OldApi.goodsItem(it) }), hasmore = all.size > page * size)
        }

        OldApi.php("voucher", "order_list") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val all = OldSeed.old(call.store).arr("voucherOrders").map { it.asJsonObject }.filter { it.str("userId") == user.str("userId") }
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("page", 10).coerceAtLeast(1)
            OldApi.ok(call, obj("voucher_order_list" to all.drop((page - 1) * size).take(size)), hasmore = all.size > page * size)
        }
    }

    /** A store voucher as the centre lists it (VoucherGoodsBean): voucher_available 0 once [user] holds one. */
    private fun voucherItem(store: Store, gen: JsonObject, goods: List<JsonObject>, user: JsonObject?): JsonObject = obj(
        "t_id" to gen.long("genId").toString(), "store_id" to gen.long("storeId").toString(), "discount_remark" to gen.str("name"),
        "use_remark" to gen.str("storeName"), "satisfy_amount_remark" to gen.str("notice"), "valid_date" to gen.str("endDate"),
        "voucher_available" to if (user != null && VoucherApi.mine(store, user.str("userId")!!).any { it.long("genId") == gen.long("genId") }) 0 else 1,
        "goods" to goods.take(3).map { OldApi.goodsItem(it) })

    /** The id of the first-level category a goods is under, or null. */
    private fun topCategory(store: Store, g: JsonObject): String? = store.categories.firstOrNull { c ->
        c.arr("children").any { ch -> ch.asJsonObject.arr("bindCategoryIds").any { it.asLong == g.long("categoryId") } }
    }?.long("id")?.toString()
}
