/*
 * Stand-in API, the older code's requests: the PHP-style address /mobile/index.php?act=..&op=..
 * (common.Constant's URL_*; the area hosts reach this server through elrotia.server) and the shop
 * API's /buyer/v1/{site}/... and /activity/v1/{site}/... paths the older pages post to. Each older
 * area file registers its handlers here (OldGroupBuyApi, OldBargainApi, ...); answers have the
 * older wrapper: {"code":200,"datas":...,"hasmore":...} or code 444 with an "error" message.
 */
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object OldApi {

    private val phpHandlers = mutableMapOf<String, (Call) -> Reply>()
    private val activityHandlers = mutableMapOf<String, (Call) -> Reply>()

    /** A handler of index.php for act and op. */
    fun php(act: String, op: String, handler: (Call) -> Reply) {
        phpHandlers["$act/$op"] = handler
    }

    /** A handler of the activity service for the method its callers send as re_method. */
    fun activity(method: String, handler: (Call) -> Reply) {
        activityHandlers[method] = handler
    }

    /** A handler of a path of the shop API as the older pages write it ({site} for the site code). */
    fun path(server: StubServer, path: String, handler: (Call) -> Reply) {
        for (m in listOf("GET", "POST")) OldSeed.route(server, m, path, handler)
    }

    /** Whether [userId] has an order with goods [listingId], placed or of the older seed. */
    fun bought(store: Store, userId: String?, listingId: Long): Boolean =
        OldOrderApi.orders(store, userId).any { o -> o.arr("items").any { it.asJsonObject.long("listingId") == listingId } }

    fun register(server: StubServer) {
        for (m in listOf("GET", "POST")) {
            OldSeed.route(server, m, "/mobile/index.php") { call ->
                val key = "${call.param("act")}/${call.param("op")}"
                val handler = phpHandlers[key] ?: throw ApiError(404, "no older handler for $key", 404)
                handler(call)
            }
            for (entry in listOf("activity_post", "nologin_post")) {
                OldSeed.route(server, m, "/activity/v1/{site}/$entry") { call ->
                    val method = call.param("re_method") ?: throw ApiError(400, "missing re_method")
                    if (entry == "activity_post") signedIn(call)
                    val handler = activityHandlers[method] ?: throw ApiError(404, "no activity method $method", 404)
                    handler(call)
                }
            }
        }
        OldGroupBuyApi.register(server)
        OldBargainApi.register(server)
        OldSelectiveApi.register(server)
        OldLifestyleApi.register(server)
        OldAskApi.register(server)
        OldRiderApi.register(server)
        OldOrderApi.register(server)
        OldAfterSaleApi.register(server)
        OldTopGoodsApi.register(server)
        OldAreasApi.register(server)
        OldWalletApi.register(server)
        OldFeedbackApi.register(server)
        OldScratchCardApi.register(server)
        OldTopUpApi.register(server)
        OldAccountApi.register(server)
        OldGoodsApi.register(server)
        OldHomeApi.register(server)
        OldCoinsApi.register(server)
        OldNewArrivalApi.register()
        OldUploadApi.register()
    }

    /** The older answer around [datas]. */
    fun ok(call: Call, datas: Any?, hasmore: Boolean = false, pageTotal: Int = 1): Reply {
        val body = obj("code" to 200, "datas" to datas, "hasmore" to hasmore, "page_total" to pageTotal, "login" to if (call.user != null) 1 else 0)
        return Reply(200, StubServer.gson.toJson(body).replace("{base}", call.base))
    }

    /** The older refusal: code 444 and the message the page shows, where either reader looks (error; message for the Java services). */
    fun error(message: String): Reply =
        Reply(200, StubServer.gson.toJson(obj("code" to 444, "datas" to obj("error" to message), "error" to message, "message" to message)))

    /** The signed-in user of an older request: its Bearer token, its "token" header (ApiManager), or the "key" it sends. */
    fun user(call: Call): JsonObject? = call.user ?: (call.header("token") ?: call.param("key"))?.let { call.store.userByToken(it) }

    fun signedIn(call: Call): JsonObject = user(call) ?: throw ApiError(401, "Unauthenticated.", 200)

    /** The JSON arguments a request sends as "data" (activity methods), or an empty object. */
    fun data(call: Call): JsonObject = call.param("data")?.takeIf { it.isNotBlank() }
        ?.let { JsonParser.parseString(it) }?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: JsonObject()

    /** A goods of the seed as the older lists show it. */
    fun goodsItem(g: JsonObject): JsonObject {
        val sku = g.arr("skus").first().asJsonObject
        return obj(
            "goods_id" to g.long("listingId").toString(),
            "goods_name" to g.str("title"),
            "goods_image" to g.str("image"),
            "goods_image_url" to g.str("image"),
            "goods_price" to sku.long("listPrice").toString(),
            "goods_marketprice" to sku.long("listPrice").toString(),
            "goods_promotion_price" to sku.long("salePrice").toString(),
            "goods_storage" to g.arr("skus").sumOf { it.asJsonObject.int("stock") }.toString(),
            "store_id" to g.long("storeId").toString(),
            "score_avg" to (g.get("reviewStar")?.asFloat ?: 0f),
            "score_total_num" to g.int("reviews")
        )
    }
}
