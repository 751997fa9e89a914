/*
 * Stand-in API, older group buy (activity service, group "groupbuy"): the activity's banners,
 * guide pictures and rules, its goods with the group price, a goods' details with the groups
 * waiting for members, opening and joining a group (answered with the cashier order of the group
 * price, unpaid), a group's state by its regId or share code, the user's groups, the latest
 * groups joined as the page's scrolling bar (type 2; type 1 is the bargains', OldBargainApi), and
 * the goods views the detail page reports. Groups are kept in the store ("groupRegs", views in "groupBuyViews"),
 * each member's payment as a cashier order in "topUps" (type 3, so the top-up lists leave it out);
 * a group is complete once it has groupBuySize members.
 */
package stubserver

import com.google.gson.JsonObject

/**
 * Serves the activity's group buy calls from the "groupBuy" block of the older seed and the
 * "groupRegs" records, joining each activity goods to its store goods by listingId through
 * product, which fails with a 404 ApiError when that goods is gone. A group's state is never
 * stored: status works it out on every read from the member count against the goods' groupBuySize
 * and a 24-hour window from its created second, so a group whose goods has left the activity
 * counts as complete. Opening numbers the new group from the current count of groups, for example
 * R3, G3 and S1003 when two exist, while joining refuses a group that is not waiting and adds the
 * caller to its members only once. Both then run OrderApi.seed, add the member's unpaid cashier
 * order only when none exists for that group and user, and answer with record, the group view the
 * check, result, share and my-list calls also send, plus payment fields whose amount is the group
 * price times 100.
 */
object OldGroupBuyApi {

    private const val HOURS_TO_FILL = 24L

    fun register(server: StubServer) {
        OldApi.activity("getGroupBuyBaseInfo") { call ->
            OldApi.ok(call, obj("data" to obj("actImgList" to act(call.store).arr("banners"))))
        }

        OldApi.path(server, "/group/api/getActivityImg") { call ->
            val act = act(call.store)
            OldApi.ok(call, if (call.param("actId") == act.str("actId")) act.arr("guides") else null)
        }

        OldApi.path(server, "/admin/scroll/bar") { call ->
            val records = if (call.param("type") == "1") OldBargainApi.scrollRecords(call) else regs(call.store).reversed().flatMap { r ->
                val title = product(call.store, groupGoods(call.store).first { it.long("listingId") == r.long("listingId") }).str("title")
                r.arr("members").map { m -> obj("userLogo" to OldBargainApi.avatar(call.store, m.asString), "message" to "${nick(call.store, m.asString)} joined a group for $title") }
            }
            OldApi.ok(call, obj("records" to records, "total" to records.size, "size" to records.size, "current" to 1, "pages" to 1))
        }

        OldApi.path(server, "/v1/{site}/analyses/group_buy/view_goods") { call ->
            OldSeed.records(call.store, "groupBuyViews").add(obj("goodsId" to call.param("goodsId"), "userId" to call.param("userId"),
                "activityType" to call.param("activityType"), "activityRequire" to call.param("activityRequire")))
            OldApi.ok(call, null)
        }

        OldApi.activity("getGroupBuyRule") { call ->
            OldApi.ok(call, obj("data" to obj("rules" to act(call.store).str("rule"))))
        }

        OldApi.activity("getGroupBuyGoodsList") { call ->
            val data = OldApi.data(call)
            val pageNo = data.get("pageNo")?.asInt?.takeIf { it > 0 } ?: 1
            val pageSize = data.get("pageSize")?.asInt?.takeIf { it > 0 } ?: 10
            val all = groupGoods(call.store)
            val page = all.drop((pageNo - 1) * pageSize).take(pageSize)
            // totalNum: how many pages, as the result and records pages read it (more while pageNo < totalNum)
            OldApi.ok(call, obj("data" to page.map { goodsItem(call.store, it) }, "pageNo" to pageNo, "totalNum" to (all.size + pageSize - 1) / pageSize), hasmore = all.size > pageNo * pageSize)
        }

        OldApi.activity("getGroupBuyGoodsDetail") { call ->
            val data = OldApi.data(call)
            val id = data.get("goodsId")?.asString ?: data.get("goodsListingId")?.asString ?: throw ApiError(400, "missing goodsId")
            val g = groupGoods(call.store).firstOrNull { it.long("listingId").toString() == id }
                ?: return@activity OldApi.error("This group buy has ended")
            val waiting = regs(call.store).filter { it.long("listingId") == g.long("listingId") && status(call.store, it) == 1 }
            val detail = goodsItem(call.store, g).apply {
                addProperty("goodsStatus", 1)
                addProperty("goodsIsVirtual", 1)
                addProperty("waitSuccessVOCount", waiting.size)
                add("waitSuccessVOList", json(waiting.map { r ->
                    val master = call.store.users.firstOrNull { it.str("userId") == r.str("masterUserId") }
                    obj("groupId" to r.str("groupId"), "shareCode" to r.str("shareCode"), "userName" to master?.str("nick"),
                        "userLogo" to "", "remainNum" to g.int("groupBuySize") - r.arr("members").size(), "remainTime" to remainSeconds(r) * 1000)
                }))
                add("goodsImgList", json(listOf(obj("sort" to 1, "imgUrl" to product(call.store, g).str("image"), "goodsId" to id, "id" to "1", "status" to 1))))
            }
            OldApi.ok(call, obj("data" to detail))
        }

        OldApi.activity("openGroupBuy") { call -> joinOrOpen(call, open = true) }
        OldApi.activity("joinGroupBuy") { call -> joinOrOpen(call, open = false) }

        OldApi.activity("joinGroupCheck") { call ->
            val user = OldApi.signedIn(call)
            val reg = regByShareCode(call.store, OldApi.data(call).get("shareCode")?.asString)
                ?: return@activity OldApi.error("This group no longer exists")
            when {
                reg.arr("members").any { it.asString == user.str("userId") } -> OldApi.error("You are already in this group")
                status(call.store, reg) != 1 -> OldApi.error("This group is closed")
                else -> OldApi.ok(call, obj("data" to record(call, reg)))
            }
        }

        // The result page sends the group's regId (a user's own group) or else its shareCode.
        OldApi.activity("getRegResult") { call ->
            val data = OldApi.data(call)
            val reg = data.get("regId")?.asString?.let { id -> regs(call.store).firstOrNull { it.str("regId") == id } }
                ?: regByShareCode(call.store, data.get("shareCode")?.asString)
                ?: return@activity OldApi.error("This group no longer exists")
            OldApi.ok(call, obj("data" to record(call, reg)))
        }

        OldApi.activity("getGroupBuyShareList") { call ->
            val userId = OldApi.data(call).get("userId")?.asString ?: OldApi.user(call)?.str("userId")
            val reg = regs(call.store).lastOrNull { r -> r.arr("members").any { it.asString == userId } && status(call.store, r) == 1 }
            OldApi.ok(call, obj("data" to reg?.let { record(call, it) }))
        }

        OldApi.activity("getMyRegList") { call ->
            val user = OldApi.signedIn(call)
            val mine = regs(call.store).filter { r -> r.arr("members").any { it.asString == user.str("userId") } }.reversed()
            OldApi.ok(call, obj("data" to mine.map { record(call, it) }))
        }
    }

    private fun nick(store: Store, userId: String?) = store.users.firstOrNull { it.str("userId") == userId }?.str("nick")

    private fun act(store: Store): JsonObject = OldSeed.old(store).getAsJsonObject("groupBuy")

    private fun groupGoods(store: Store): List<JsonObject> = act(store).arr("goods").map { it.asJsonObject }

    private fun product(store: Store, g: JsonObject): JsonObject =
        store.goodsById(g.long("listingId")) ?: throw ApiError(404, "no goods ${g.long("listingId")}")

    private fun regs(store: Store) = OldSeed.records(store, "groupRegs").map { it.asJsonObject }

    private fun regByShareCode(store: Store, code: String?): JsonObject? = regs(store).firstOrNull { it.str("shareCode") == code }

    /** How many members joined the groups of [g] that are complete. */
    private fun joinCount(store: Store, g: JsonObject): Int =
        regs(store).filter { it.long("listingId") == g.long("listingId") && status(store, it) == 2 }.sumOf { it.arr("members").size() }

    private fun goodsItem(store: Store, g: JsonObject): JsonObject {
        val p = product(store, g)
        val sku = p.arr("skus").first().asJsonObject
        val price = sku.long("salePrice")
        return obj(
            "goodsListingId" to p.long("listingId").toString(), "goodsId" to p.long("listingId").toString(),
            "goodsSkuId" to sku.long("skuId").toString(), "goodsName" to p.str("title"), "goodsImgUrl" to p.str("image"),
            "goodsPrice" to price.toString(), "goodsMinPrice" to g.long("groupPrice").toString(),
            "goodsDiscount" to ((price - g.long("groupPrice")) * 100 / price).toString() + "%",
            "actGoodsDescription" to g.str("description"), "actId" to act(store).str("actId"),
            "actJoinCount" to joinCount(store, g).toString(), "groupBuySize" to g.int("groupBuySize"),
            "isNewUserGroup" to g.int("isNewUserGroup")
        )
    }

    private fun remainSeconds(reg: JsonObject): Long =
        maxOf(0L, reg.long("created") + HOURS_TO_FILL * 3600 - System.currentTimeMillis() / 1000)

    /** 1 waiting for members, 2 complete, 3 expired. */
    private fun status(store: Store, reg: JsonObject): Int {
        val size = groupGoods(store).firstOrNull { it.long("listingId") == reg.long("listingId") }?.int("groupBuySize") ?: 0
        return when {
            reg.arr("members").size() >= size -> 2
            remainSeconds(reg) == 0L -> 3
            else -> 1
        }
    }

    private fun record(call: Call, reg: JsonObject): JsonObject {
        val g = groupGoods(call.store).first { it.long("listingId") == reg.long("listingId") }
        val p = product(call.store, g)
        val members = reg.arr("members").map { it.asString }
        return obj(
            "groupId" to reg.str("groupId"), "regId" to reg.str("regId"), "shareCode" to reg.str("shareCode"),
            "goodsId" to p.long("listingId").toString(), "goodsSkuId" to reg.str("skuId"), "goodsName" to p.str("title"),
            "goodsImg" to p.str("image"), "goodsOriginalPrice" to p.arr("skus").first().asJsonObject.long("salePrice"),
            "goodsMinPrice" to g.long("groupPrice"), "storeId" to p.long("storeId").toString(),
            "storeName" to call.store.storeById(p.long("storeId"))?.str("name"),
            "regStatus" to status(call.store, reg), "groupBuySize" to g.int("groupBuySize"), "memberCount" to members.size,
            "remainTime" to remainSeconds(reg), "shareUrl" to "{base}/groupbuy/share?code=" + reg.str("shareCode"),
            "groupMemberList" to members.map { id ->
                obj("userId" to id, "userName" to call.store.users.firstOrNull { it.str("userId") == id }?.str("nick"),
                    "userLogo" to "", "isGroupMaster" to if (id == reg.str("masterUserId")) 1 else 0)
            }
        )
    }

    private fun joinOrOpen(call: Call, open: Boolean): Reply {
        val user = OldApi.signedIn(call)
        val data = OldApi.data(call)
        val userId = user.str("userId")!!
        val regs = OldSeed.records(call.store, "groupRegs")
        val reg = if (open) {
            val id = data.get("goodsId")?.asString ?: throw ApiError(400, "missing goodsId")
            val g = groupGoods(call.store).firstOrNull { it.long("listingId").toString() == id } ?: return OldApi.error("This group buy has ended")
            val n = regs.size() + 1
            obj("regId" to "R$n", "groupId" to "G$n", "shareCode" to "S${1000 + n}", "listingId" to g.long("listingId"),
                "skuId" to (data.get("goodsSkuId")?.asString ?: product(call.store, g).arr("skus").first().asJsonObject.long("skuId").toString()),
                "masterUserId" to userId, "members" to listOf(userId), "created" to System.currentTimeMillis() / 1000).also { regs.add(it) }
        } else {
            val r = regByShareCode(call.store, data.get("shareCode")?.asString) ?: return OldApi.error("This group no longer exists")
            if (status(call.store, r) != 1) return OldApi.error("This group is closed")
            if (r.arr("members").none { it.asString == userId }) r.getAsJsonArray("members").add(userId)
            r
        }
        val price = groupGoods(call.store).first { it.long("listingId") == reg.long("listingId") }.long("groupPrice")
        val orderNo = "GB" + reg.str("regId") + "-" + userId
        // The cashier order of the member's share (GarsaTixOrderInfoBean, amount in cents); the cashier (TopUpApi's
        // /api/excashier.html and OldTopUpApi's payment state) keeps its orders in "topUps", this one as type 3, unpaid.
        OrderApi.seed(call.store)
        val orders = call.store.seed.getAsJsonArray("topUps")
        if (orders.none { it.asJsonObject.str("merchantOrderNo") == orderNo }) orders.add(obj("merchantOrderNo" to orderNo, "type" to 3,
            "userId" to userId, "account" to user.str("phone"), "amount" to price, "payAmount" to price, "description" to "Group buy " + reg.str("groupId"),
            "createTime" to System.currentTimeMillis() / 1000, "paid" to false, "cancelled" to false))
        val payment = obj("paymentRequestUrl" to "${call.base}/api/excashier.html", "version" to "1.0", "merchantId" to "M100",
            "signType" to "MD5", "sign" to "unsigned", "mobile" to (data.get("receiverPhone")?.asString ?: user.str("phone")),
            "notifyUrl" to "${call.base}/groupbuy/notify", "returnUrl" to "${call.base}/groupbuy/return", "paymentMethod" to "OP",
            "merchantOrderNo" to orderNo, "amount" to price * 100, "sourceType" to "APP",
            "currency" to call.currency,
            "channels" to "MPESA", "buyerId" to userId, "expirationTime" to "1800")
        return OldApi.ok(call, obj("data" to record(call, reg).apply { add("groupBuyPaymentVO", payment) }, "orderSn" to orderNo, "payAmount" to price))
    }
}
