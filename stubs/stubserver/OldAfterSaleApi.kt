/*
 * Stand-in API, the older after-sale page (ui/aftersale/AfterSaleApplyActivity, opened by Return/Refund on a goods of an
 * older order card): what the member may ask for one goods (rec_id) of her paid order (after/apply: the order's number and
 * completion time, the goods and how many she bought, the after-sale reasons of order-seed.json's cancel reasons, and the
 * services the order's state allows: a refund before it ships, also a return or an exchange once shipped), and her
 * application for it filed (after/submit, a multipart form with the photos as pic[]), kept in the store ("afterSales")
 * with the quantity, reason, service, description and photos as sent (each photo kept as the newer uploads keep theirs,
 * UploadApi.keep, and recorded by its URL); one application a goods. The member's applications are listed on the
 * after-sales list (aftersales/afterSaleList) with their state, Pending review.
 */
package stubserver

import com.google.gson.JsonObject

object OldAfterSaleApi {

    fun register(server: StubServer) {
        OldApi.path(server, "/buyer/v1/{site}/after/apply") { call ->
            val (order, goods) = goods(call, call.param("rec_id")) ?: return@path OldApi.error("This goods can not be returned or refunded")
            OldApi.ok(call, obj("order_info" to obj("order_id" to order.long("saleOrderId").toString(), "order_sn" to order.str("code"), "complete_time" to completed(order)),
                "goods_info" to obj("rec_id" to goods.long("shipOrderDetailId").toString(), "goods_id" to goods.long("listingId").toString(), "goods_name" to goods.str("title"),
                    "goods_image_url" to goods.str("image"), "goods_price" to goods.int("salePrice").toString(), "goods_num" to goods.int("count").toString()),
                "reason_list" to reasons(call.store).map { obj("id" to it.int("after_sale_reason_id"), "title" to it.str("reason_en")) },
                "service_type_list" to services(order).map { (v, name) -> obj("val" to v, "name" to name) }))
        }

        OldApi.path(server, "/buyer/v1/{site}/after/submit") { call ->
            val parts = OldUploadApi.parts(call)
            fun field(name: String) = call.param(name) ?: parts.firstOrNull { it.name == name && it.filename == null }?.bytes?.toString(Charsets.UTF_8)
            val (order, goods) = goods(call, field("rec_id")) ?: return@path OldApi.error("This goods can not be returned or refunded")
            val num = field("goods_num")?.toIntOrNull()?.takeIf { it in 1..goods.int("count") } ?: return@path OldApi.error("Please choose how many to return")
            val reason = reasons(call.store).firstOrNull { it.int("after_sale_reason_id").toString() == field("reason_id") } ?: return@path OldApi.error("Please select a reason")
            val service = services(order).firstOrNull { it.first.toString() == field("service_type") } ?: return@path OldApi.error("Please select a service type")
            val desc = field("desc")?.trim().orEmpty().ifEmpty { return@path OldApi.error("Please describe the problem") }
            val records = OldSeed.records(call.store, "afterSales")
            val id = records.size() + 1L
            records.add(obj("id" to id, "return_sn" to "AS$id", "userId" to OldApi.signedIn(call).str("userId"), "order_id" to order.long("saleOrderId").toString(), "order_sn" to order.str("code"),
                "rec_id" to goods.long("shipOrderDetailId").toString(), "goods_name" to goods.str("title"), "goods_attr" to goods.str("spec"), "goods_image" to goods.str("image"), "goods_num" to num,
                "reason_id" to reason.int("after_sale_reason_id"), "reason" to reason.str("reason_en"), "service_type" to service.first, "service" to service.second, "desc" to desc,
                "pics" to parts.filter { it.filename != null && it.bytes.isNotEmpty() }.map { UploadApi.keep(call, "aftersale", it.filename!!, it.bytes, it.type ?: "image/jpeg") },
                "state" to "Pending review", "createdAt" to OrderApi.time(java.time.Instant.now())))
            OldApi.ok(call, obj("id" to id, "return_sn" to "AS$id"))
        }

        // The member's applications, newest first, ten a page (AfterSaleFragment: the Aftersale tab of the page Submit opens).
        OldApi.path(server, "/buyer/v1/{site}/aftersales/afterSaleList") { call ->
            val userId = OldApi.signedIn(call).str("userId")
            val mine = OldSeed.records(call.store, "afterSales").map { it.asJsonObject }.filter { it.str("userId") == userId }.reversed()
            val page = call.int("page", 1)
            OldApi.ok(call, mine.drop((page - 1) * 10).take(10).map { a ->
                obj("id" to a.long("id"), "return_sn" to a.str("return_sn"), "status_desc" to a.str("state"), "goods_num" to a.int("goods_num"), "if_accept" to 0,
                    "goods" to obj("goods_name" to a.str("goods_name"), "goods_spec_name" to a.str("goods_attr"), "images" to obj("ORIGIN" to a.str("goods_image"))))
            }, hasmore = mine.size > page * 10)
        }

        // The member's refunds, newest first, ten a page (RefundFragment: the Refund tab of that page): her paid orders cancelled,
        // each with its money given back (OrderApi's cancel of a paid order); none is an empty list, the tab's empty page.
        OldApi.path(server, "/buyer/v1/{site}/cancelRefund/list") { call ->
            OrderApi.seed(call.store)
            val mine = OldOrderApi.orders(call.store, OldApi.signedIn(call).str("userId")).filter { it.int("status") == OrderApi.CANCELLED && it.int("payStatus") == 2 }
            val page = call.int("page", 1)
            OldApi.ok(call, mine.drop((page - 1) * 10).take(10).map { o ->
                obj("id" to o.long("saleOrderId").toString(), "status_desc" to o.getAsJsonObject("refund")?.str("refundStatus"),
                    "orders" to obj("order_sn" to o.str("code"), "goods" to o.arr("items").map { it.asJsonObject }.map { g ->
                        obj("goods_id" to g.long("listingId").toString(), "goods_name" to g.str("title"), "image" to g.str("image"), "goods_num" to g.int("count")) }))
            }, hasmore = mine.size > page * 10)
        }
    }

    /** The signed-in member's paid order that has goods [recId] and that goods, while no application is filed for it; null otherwise. */
    private fun goods(call: Call, recId: String?): Pair<JsonObject, JsonObject>? {
        val user = OldApi.signedIn(call)
        OrderApi.seed(call.store)
        if (recId == null || OldSeed.records(call.store, "afterSales").any { it.asJsonObject.str("rec_id") == recId }) return null
        return OldOrderApi.orders(call.store, user.str("userId")).filter { it.int("payStatus") == 2 && it.int("status") > OrderApi.UNPAID }
            .firstNotNullOfOrNull { o -> o.arr("items").map { it.asJsonObject }.firstOrNull { it.get("shipOrderDetailId") != null && it.long("shipOrderDetailId").toString() == recId }?.let { o to it } }
    }

    /** The after-sale reasons: the cancel reasons' after-sale ones. */
    private fun reasons(store: Store) = store.list("cancelReasons").filter { it.get("after_sale_reason_id") != null }

    /** The services [order] may ask for (their codes as the newer after-sale pages read them): a refund, and once it has shipped a return or an exchange too. */
    private fun services(order: JsonObject) =
        listOf(1 to "Refund only") + if (order.int("status") in listOf(OrderApi.TO_SHIP, 3)) emptyList() else listOf(2 to "Return and refund", 3 to "Exchange")

    /** When [order] was completed (its receipt's tracking entry), as the older pages show a time; null till then. */
    private fun completed(order: JsonObject) = order.takeIf { it.int("status") == OrderApi.COMPLETED }?.arr("tracks")?.map { it.asJsonObject }
        ?.lastOrNull { it.str("content") == "Delivered and signed for" }?.str("createdAt")
        ?.let { java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneId.systemDefault()).format(java.time.Instant.parse(it)) }
}
