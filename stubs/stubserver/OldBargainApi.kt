/*
 * Stand-in API, older bargain (activity service): the activity's banners and its goods, each
 * bargained down from its price towards the floor price with the help of actRequireNum friends,
 * a page at a time; the goods left are the stock less the bargains already started ("bargains").
 */
package stubserver

import com.google.gson.JsonObject

object OldBargainApi {

    fun register(server: StubServer) {
        OldApi.activity("actBaseInfo") { call ->
            OldApi.ok(call, obj("data" to obj("actImgList" to act(call.store).arr("banners"))))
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
    }

    private fun act(store: Store): JsonObject = OldSeed.old(store).getAsJsonObject("bargain")

    private fun item(call: Call, b: JsonObject): JsonObject {
        val p = call.store.goodsById(b.long("listingId")) ?: throw ApiError(404, "no goods ${b.long("listingId")}")
        val sku = p.arr("skus").first().asJsonObject
        val started = OldSeed.records(call.store, "bargains").count { it.asJsonObject.long("listingId") == b.long("listingId") }
        val now = System.currentTimeMillis()
        return obj(
            "actId" to act(call.store).str("actId"), "goodsId" to p.long("listingId").toString(),
            "goodsListingId" to p.long("listingId").toString(), "goodsSkuId" to sku.long("skuId").toString(),
            "goodsName" to p.str("title"), "goodsListImg" to p.str("image"), "goodsPrice" to sku.long("salePrice").toString(),
            "goodsMinPrice" to b.long("minPrice").toString(), "actRequireNum" to b.int("actRequireNum"),
            "goodsNum" to b.long("goodsNum"), "goodsRemainNum" to b.long("goodsNum") - started,
            "storeId" to p.long("storeId").toString(), "storeName" to call.store.storeById(p.long("storeId"))?.str("name"),
            "startTime" to now, "endTime" to now + b.long("days") * 86_400_000L, "remainTime" to b.long("days") * 86_400L,
            "goodsStatus" to 1, "goodsIsVirtual" to 1, "buyLimit" to 1
        )
    }
}
