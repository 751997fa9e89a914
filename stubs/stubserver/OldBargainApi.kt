/*
 * Stand-in API, older bargain (activity service): the activity's banners and its goods, each
 * bargained down from its price towards the floor price with the help of actRequireNum friends,
 * a page at a time; the goods left are the stock less the bargains already started ("bargains").
 * Starting a bargain (reg, the starter's own cut first), a friend's help (bargain, once each; the
 * last cut brings the price to the floor and completes the bargain), a bargain's state for its
 * starter (getBargainRegInfo) or by its share code (shareBargainToFriend), its cuts, the user's
 * bargains (one tied by orderSn to the order it was paid by, as old-seed.json's received one, is
 * regStatus 6 once that order is completed), the comments on a bargain goods (the goods' reviews
 * and those written here, kept in "bargainComments"), the goods recommended beside them, the
 * store's goods, and the latest bargains as the page's scrolling bar; a cut and a bar's message
 * carry the helper's avatar, a bargain its starter's, a comment its writer's (an anonymous one the
 * same picture for all).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object OldBargainApi {

    /** regStatus: 1 bargaining, 2 bargained to the floor (to be paid), 3 expired, 6 its order received (completed). */
    private const val BARGAINING = 1
    private const val DONE = 2
    private const val EXPIRED = 3
    private const val RECEIVED = 6

    fun register(server: StubServer) {
        OldApi.activity("actBaseInfo") { call ->
            OldApi.ok(call, obj("data" to obj("actImgList" to act(call.store).arr("banners"), "country" to call.regionCode)))
        }

        OldApi.activity("actGoodsList") { call ->
            val data = OldApi.data(call)
            val pageNo = data.get("pageNo")?.asInt?.takeIf { it > 0 } ?: 1
            val pageSize = data.get("pageSize")?.asInt?.takeIf { it > 0 } ?: 10
            val all = act(call.store).arr("goods").map { it.asJsonObject }
            val pages = maxOf(1, (all.size + pageSize - 1) / pageSize)
            val page = all.drop((pageNo - 1) * pageSize).take(pageSize).map { item(call, it) }
            OldApi.ok(call, obj("data" to page, "totalPageNum" to pages, "pageNum" to pageNo, "hasMore" to (pageNo < pages)))
        }

        OldApi.activity("actGoodsInfo") { call ->
            val b = goods(call.store, OldApi.data(call).str("goodsId")) ?: return@activity OldApi.error("This bargain has ended")
            OldApi.ok(call, obj("data" to item(call, b)))
        }

        OldApi.activity("reg") { call ->
            val user = OldApi.signedIn(call)
            val data = OldApi.data(call)
            val b = goods(call.store, data.str("goodsId")) ?: return@activity result(call, 404, "This bargain has ended", null)
            if (mine(call, user).any { it.long("listingId") == b.long("listingId") && status(call.store, it) == BARGAINING })
                return@activity result(call, 400, "You are already bargaining for this goods", null)
            if (left(call.store, b) <= 0) return@activity result(call, 400, "This goods is sold out", null)
            val bargains = OldSeed.records(call.store, "bargains")
            val n = bargains.size() + 1
            val reg = obj("regId" to "${700 + n}", "shareCode" to "B${9000 + n}", "listingId" to b.long("listingId"), "userId" to user.str("userId"),
                "created" to System.currentTimeMillis(), "receiverName" to data.str("receiverName"), "receiverPhone" to data.str("receiverPhone"),
                "receiverAddress" to data.str("receiverAddress"), "receiverCity" to data.str("receiverCity"), "cuts" to JsonArray())
            bargains.add(reg)
            val cut = cut(call.store, reg, user)
            result(call, 200, "", obj("state" to status(call.store, reg).toString(), "shareCode" to reg.str("shareCode"), "adjustUrl" to shareUrl(call),
                "regId" to reg.str("regId"), "cutAmount" to cut.toString(), "currency" to call.currency, "bargainRecordType" to 1))
        }

        OldApi.activity("bargain") { call ->
            val user = OldApi.signedIn(call)
            val reg = byShareCode(call.store, OldApi.data(call).str("shareCode")) ?: return@activity helped(call, "This bargain no longer exists", null)
            when {
                reg.str("userId") == user.str("userId") -> helped(call, "You can't help your own bargain", null)
                reg.arr("cuts").any { it.asJsonObject.str("userId") == user.str("userId") } -> helped(call, "You have helped this bargain", null)
                status(call.store, reg) != BARGAINING -> helped(call, "This bargain is over", null)
                else -> {
                    val cut = cut(call.store, reg, user)
                    helped(call, "", obj("cutAmount" to cut.toString(), "currency" to call.currency, "resultCode" to 200, "resultMsg" to "",
                        "bargainRecordType" to 2, "regId" to reg.str("regId")))
                }
            }
        }

        OldApi.activity("getBargainRegInfo") { call ->
            val user = OldApi.signedIn(call)
            val data = OldApi.data(call)
            val b = goods(call.store, data.str("goodsId")) ?: return@activity result(call, 404, "This bargain has ended", null)
            val reg = mine(call, user).lastOrNull { r -> r.long("listingId") == b.long("listingId") && (data.str("regId") == null || r.str("regId") == data.str("regId")) }
            result(call, 200, "", if (reg == null) obj("goodsId" to b.long("listingId").toString(), "regStatus" to 0, "userId" to user.str("userId")) else regInfo(call, reg))
        }

        OldApi.activity("shareBargainToFriend") { call ->
            val reg = byShareCode(call.store, OldApi.data(call).str("shareCode"))
                ?: return@activity OldApi.ok(call, obj("resultCode" to 404, "resultMsg" to "This bargain no longer exists", "data" to null))
            val me = OldApi.data(call).str("userId") ?: OldApi.user(call)?.str("userId")
            val info = regInfo(call, reg)
            val p = product(call.store, reg.long("listingId"))
            OldApi.ok(call, obj("resultCode" to 200, "resultMsg" to "", "data" to obj("shareCode" to reg.str("shareCode"), "goodsId" to info.str("goodsId"),
                "goodsSkuId" to p.arr("skus").first().asJsonObject.long("skuId").toString(), "goodsName" to p.str("title"), "goodsListImg" to p.str("image"),
                "goodsPrice" to info.str("goodsPrice"), "cutPrice" to info.str("cutPrice"), "actId" to act(call.store).str("actId"),
                "userLogo" to info.str("userLogo"), "userName" to info.str("userName"), "userId" to reg.str("userId"), "regId" to reg.str("regId"),
                "bargainCountdown" to info.long("bargainCountdown"), "hasCutTotalAmount" to info.str("hasCutTotalAmount"),
                "hasCutTotalNum" to info.int("hasCutTotalNum"), "helpBargainNum" to info.int("hasCutTotalNum"), "bargainStatus" to info.int("regStatus"),
                "hasHelpCut" to if (reg.arr("cuts").any { it.asJsonObject.str("userId") == me }) 1 else 0, "adjustUrl" to shareUrl(call), "inviterId" to reg.str("userId"))))
        }

        OldApi.activity("bargainRecordList") { call ->
            val reg = OldSeed.records(call.store, "bargains").map { it.asJsonObject }.firstOrNull { it.str("regId") == OldApi.data(call).str("regId") }
            OldApi.ok(call, obj("data" to (reg?.arr("cuts")?.map { it.asJsonObject }?.reversed()?.map { c ->
                obj("userId" to c.str("userId"), "userName" to c.str("userName"), "userLogo" to avatar(call.store, c.str("userId")), "bargainRegId" to reg.str("regId"),
                    "cutPrice" to c.long("cut").toString(), "bargainRecordId" to "${reg.str("regId")}-${c.str("userId")}", "createTime" to c.long("time"),
                    "recordType" to if (c.str("userId") == reg.str("userId")) 1 else 2)
            } ?: emptyList())))
        }

        OldApi.activity("myBargainList") { call ->
            val user = OldApi.signedIn(call)
            val data = OldApi.data(call)
            val pageNo = data.get("pageNo")?.asInt?.takeIf { it > 0 } ?: 1
            val pageSize = data.get("pageSize")?.asInt?.takeIf { it > 0 } ?: 10
            val all = mine(call, user).reversed()
            OldApi.ok(call, obj("resultCode" to 200, "resultMsg" to "", "pageNum" to pageNo, "totalPageNum" to maxOf(1, (all.size + pageSize - 1) / pageSize),
                "data" to all.drop((pageNo - 1) * pageSize).take(pageSize).map { r ->
                    val info = regInfo(call, r)
                    val p = product(call.store, r.long("listingId"))
                    obj("regId" to r.str("regId"), "shareCode" to r.str("shareCode"), "goodsId" to info.str("goodsId"), "goodsName" to p.str("title"),
                        "goodsImg" to p.str("image"), "goodsPrice" to info.str("goodsPrice"), "goodsSkuId" to p.arr("skus").first().asJsonObject.long("skuId").toString(),
                        "hasCutTotalAmount" to info.str("hasCutTotalAmount"), "bargainStatus" to info.int("regStatus"),
                        "bargainCountdown" to info.long("bargainCountdown"), "goodsIsVirtual" to 1)
                }))
        }

        OldApi.activity("recommendGoods") { call ->
            val data = OldApi.data(call)
            val pageNo = data.get("pageNo")?.asInt?.takeIf { it > 0 } ?: 1
            val pageSize = data.get("pageSize")?.asInt?.takeIf { it > 0 } ?: 10
            val all = call.store.goods.sortedByDescending { it.int("reviews") }
            OldApi.ok(call, obj("goods" to obj("current_page" to pageNo, "last_page" to maxOf(1, (all.size + pageSize - 1) / pageSize),
                "data" to all.drop((pageNo - 1) * pageSize).take(pageSize).map { g ->
                    val sku = g.arr("skus").first().asJsonObject
                    obj("goods_id" to g.long("listingId"), "goods_commonid" to g.long("listingId"), "goods_name" to g.str("title"),
                        "goods_image" to g.str("image"), "image" to g.str("image"), "store_id" to g.long("storeId"),
                        "goods_promotion_price" to sku.long("salePrice"), "goods_marketprice" to sku.long("listPrice"))
                })))
        }

        OldApi.activity("getAllComment") { call ->
            val data = OldApi.data(call)
            val listingId = goods(call.store, data.str("objectId"))?.long("listingId") ?: data.str("objectId")?.toLongOrNull() ?: 0L
            OrderApi.seed(call.store)
            val reviews = call.store.list("comments").filter { it.long("listingId") == listingId }.map { c ->
                obj("commentId" to c.str("id"), "userId" to c.str("userId"),
                    "memberName" to (if (c.bool("isAnonymous")) "Anonymous" else c.str("accountName")),
                    "memberAvatar" to avatar(call.store, if (c.bool("isAnonymous")) "anonymous" else c.str("userId")),
                    "commentScore" to c.get("productScore").asInt, "commentContents" to c.str("content"), "commentMediaList" to c.arr("images"),
                    "commentCreatedAt" to java.time.Instant.parse(c.str("createdTime")).toEpochMilli(), "commentReplyNum" to c.arr("replies").size())
            }
            val written = OldSeed.records(call.store, "bargainComments").map { it.asJsonObject }.filter { it.long("listingId") == listingId }.reversed()
            val all = written + reviews
            val pageNo = data.get("pageNo")?.asInt?.takeIf { it > 0 } ?: 1
            val pageSize = data.get("pageSize")?.asInt?.takeIf { it > 0 } ?: 10
            OldApi.ok(call, obj("code" to "200", "message" to "", "totalNum" to all.size, "pageNo" to pageNo, "pageSize" to pageSize,
                "totalPageNum" to maxOf(1, (all.size + pageSize - 1) / pageSize), "data" to all.drop((pageNo - 1) * pageSize).take(pageSize)))
        }

        // The comments come as a JSON list of one comment each.
        OldApi.activity("addCommentNew") { call ->
            val user = OldApi.signedIn(call)
            val list = call.param("data")?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            val comments = list.map { it.asJsonObject }
            if (comments.isEmpty() || comments.any { it.str("commentContents").isNullOrBlank() }) return@activity OldApi.error("Please write your comment")
            for (c in comments) {
                val listingId = goods(call.store, c.str("commentObjectId"))?.long("listingId") ?: return@activity OldApi.error("No such goods")
                val records = OldSeed.records(call.store, "bargainComments")
                records.add(obj("commentId" to "bc${records.size() + 1}", "listingId" to listingId, "userId" to user.str("userId"),
                    "memberName" to user.str("nick"), "memberAvatar" to avatar(call.store, user.str("userId")), "commentScore" to (c.str("scoreValue")?.toIntOrNull() ?: 5),
                    "commentContents" to c.str("commentContents"), "commentCreatedAt" to System.currentTimeMillis(), "commentReplyNum" to 0,
                    "commentMediaList" to c.arr("commentMediaFormList").map { it.asJsonObject.str("content") }))
            }
            OldApi.ok(call, null)
        }

        OldApi.path(server, "/v1/{site}/store/recommend") { call ->
            OldApi.ok(call, obj("goods" to call.store.goods.filter { it.long("storeId").toString() == call.param("store_id") }.map { OldApi.goodsItem(it) }))
        }
    }

    /** The latest cuts, newest first, as the bargain page's scrolling bar shows them. */
    fun scrollRecords(call: Call): List<JsonObject> =
        OldSeed.records(call.store, "bargains").map { it.asJsonObject }.flatMap { r ->
            val title = product(call.store, r.long("listingId")).str("title")
            r.arr("cuts").map { it.asJsonObject }.map { c -> c.long("time") to obj("userLogo" to avatar(call.store, c.str("userId")), "message" to "${c.str("userName")} cut KSh ${c.long("cut")} off $title") }
        }.sortedByDescending { it.first }.map { it.second }

    /** The picture of the member [userId]: the avatar on their profile, else one the stand-in draws for the id (/img). */
    fun avatar(store: Store, userId: String?): String =
        store.users.firstOrNull { it.str("userId") == userId }?.getAsJsonObject("profile")?.str("avatar") ?: "{base}/img/avatar-$userId.png"

    private fun act(store: Store): JsonObject = OldSeed.old(store).getAsJsonObject("bargain")

    private fun goods(store: Store, id: String?): JsonObject? = act(store).arr("goods").map { it.asJsonObject }.firstOrNull { it.long("listingId").toString() == id }

    private fun product(store: Store, listingId: Long): JsonObject = store.goodsById(listingId) ?: throw ApiError(404, "no goods $listingId")

    private fun price(store: Store, b: JsonObject): Long = product(store, b.long("listingId")).arr("skus").first().asJsonObject.long("salePrice")


    private fun shareUrl(call: Call) = "${call.base}/bargain/share?code="

    private fun byShareCode(store: Store, code: String?): JsonObject? =
        OldSeed.records(store, "bargains").map { it.asJsonObject }.firstOrNull { it.str("shareCode") == code }

    private fun mine(call: Call, user: JsonObject): List<JsonObject> =
        OldSeed.records(call.store, "bargains").map { it.asJsonObject }.filter { it.str("userId") == user.str("userId") }

    private fun left(store: Store, b: JsonObject): Long =
        b.long("goodsNum") - OldSeed.records(store, "bargains").count { it.asJsonObject.long("listingId") == b.long("listingId") }

    private fun cutTotal(reg: JsonObject): Long = reg.arr("cuts").sumOf { it.asJsonObject.long("cut") }

    private fun remainSeconds(store: Store, reg: JsonObject): Long {
        val b = goods(store, reg.long("listingId").toString()) ?: return 0
        return maxOf(0L, (reg.long("created") + b.long("days") * 86_400_000L - System.currentTimeMillis()) / 1000)
    }

    private fun status(store: Store, reg: JsonObject): Int {
        val b = goods(store, reg.long("listingId").toString()) ?: return EXPIRED
        return when {
            reg.str("orderSn")?.let { sn -> OldOrderApi.orders(store, reg.str("userId")).any { it.str("code") == sn && it.int("status") == OrderApi.COMPLETED } } == true -> RECEIVED
            cutTotal(reg) >= price(store, b) - b.long("minPrice") -> DONE
            remainSeconds(store, reg) == 0L -> EXPIRED
            else -> BARGAINING
        }
    }

    /** Cuts one share of the way to the floor price for [user]: the starter and actRequireNum friends cut equal shares, the last one the rest. */
    private fun cut(store: Store, reg: JsonObject, user: JsonObject): Long {
        val b = goods(store, reg.long("listingId").toString())!!
        val toCut = price(store, b) - b.long("minPrice")
        val share = toCut / (b.int("actRequireNum") + 1)
        val cut = if (reg.arr("cuts").size() >= b.int("actRequireNum")) toCut - cutTotal(reg) else minOf(share, toCut - cutTotal(reg))
        reg.getAsJsonArray("cuts").add(obj("userId" to user.str("userId"), "userName" to user.str("nick"), "cut" to cut, "time" to System.currentTimeMillis()))
        return cut
    }

    /** A bargain as BargainStatusItemBean. */
    private fun regInfo(call: Call, reg: JsonObject): JsonObject {
        val me = OldApi.user(call)?.str("userId")
        val myCut = reg.arr("cuts").map { it.asJsonObject }.firstOrNull { it.str("userId") == me }
        val b = goods(call.store, reg.long("listingId").toString())!!
        return obj("regId" to reg.str("regId"), "shareCode" to reg.str("shareCode"), "goodsId" to reg.long("listingId").toString(),
            "userId" to reg.str("userId"), "userName" to call.store.users.firstOrNull { it.str("userId") == reg.str("userId") }?.str("nick"), "userLogo" to avatar(call.store, reg.str("userId")),
            "goodsPrice" to price(call.store, b).toString(), "hasCutTotalAmount" to cutTotal(reg).toString(),
            "hasCutTotalNum" to reg.arr("cuts").size() - 1, "bargainNum" to b.int("actRequireNum"), "regStatus" to status(call.store, reg),
            "bargainCountdown" to remainSeconds(call.store, reg), "adjustUrl" to shareUrl(call), "hasHelpCut" to if (myCut != null && me != reg.str("userId")) 1 else 0,
            "cutPrice" to myCut?.long("cut")?.toString(), "receiverName" to reg.str("receiverName"), "receiverPhone" to reg.str("receiverPhone"),
            "receiverAddress" to reg.str("receiverAddress"), "receiverCity" to reg.str("receiverCity"))
    }

    /** The activity service's own result around [data] (BargainResultBean, BargainStatusResultBean). */
    private fun result(call: Call, code: Int, msg: String, data: Any?) =
        OldApi.ok(call, obj("success" to (code == 200), "resultCode" to code, "resultMsg" to msg, "data" to data))

    private fun helped(call: Call, msg: String, data: Any?) = OldApi.ok(call, obj("resultMsg" to msg, "data" to data))

    private fun item(call: Call, b: JsonObject): JsonObject {
        val p = product(call.store, b.long("listingId"))
        val sku = p.arr("skus").first().asJsonObject
        val done = OldSeed.records(call.store, "bargains").map { it.asJsonObject }.count { it.long("listingId") == b.long("listingId") && status(call.store, it) == DONE }
        val now = System.currentTimeMillis()
        return obj(
            "actId" to act(call.store).str("actId"), "goodsId" to p.long("listingId").toString(),
            "goodsListingId" to p.long("listingId").toString(), "goodsSkuId" to sku.long("skuId").toString(),
            "goodsName" to p.str("title"), "goodsListImg" to p.str("image"), "goodsPrice" to sku.long("salePrice").toString(),
            "goodsImgList" to listOf(obj("imgUrl" to p.str("image"), "type" to 0)),
            "goodsMinPrice" to b.long("minPrice").toString(), "actRequireNum" to b.int("actRequireNum"),
            "goodsNum" to b.long("goodsNum"), "goodsRemainNum" to left(call.store, b), "displayTotalNum" to done,
            "storeId" to p.long("storeId").toString(), "storeName" to call.store.storeById(p.long("storeId"))?.str("name"),
            "startTime" to now, "endTime" to now + b.long("days") * 86_400_000L, "remainTime" to b.long("days") * 86_400L,
            "goodsStatus" to 1, "goodsIsVirtual" to 1, "buyLimit" to 1
        )
    }
}
