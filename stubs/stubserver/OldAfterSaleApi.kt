/*
 * Stand-in API, the older after-sale page (ui/aftersale/AfterSaleApplyActivity, opened by Return/Refund on a goods of an
 * older order card): what the member may ask for one goods (rec_id) of her paid order (after/apply: the order's number and
 * completion time, the goods and how many she bought, the after-sale reasons of order-seed.json's cancel reasons, and the
 * services the order's state allows: a refund before it ships, also a return or an exchange once shipped), and her
 * application for it filed (after/submit, a multipart form with the photos as pic[]), kept in the store ("afterSales")
 * with the quantity, reason, service, description and photos as sent (each photo kept as the newer uploads keep theirs,
 * UploadApi.keep, and recorded by its URL); one application a goods. The member's applications are listed on the
 * after-sales list (aftersales/afterSaleList) with their state, Pending review. Her refunds (her paid orders cancelled) are listed on
 * its Refund tab, each with its details and its steps (cancelRefund/list, info and log).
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

        // One application of the member (AfterSaleDetailsNewActivity, View Details on the Aftersale tab): its state, the service and
        // the goods' price times the quantity it asks back, the reason and description as filed, the goods, its number, when filed and
        // the order's; no action offered (if_cancel 0: the stand-in does not take after/process).
        OldApi.path(server, "/buyer/v1/{site}/aftersales/info") { call ->
            val userId = OldApi.signedIn(call).str("userId")
            val a = OldSeed.records(call.store, "afterSales").map { it.asJsonObject }.firstOrNull { it.str("userId") == userId && it.long("id").toString() == call.param("return_id") }
                ?: return@path OldApi.error("This application does not exist")
            OrderApi.seed(call.store)
            val order = OldOrderApi.orders(call.store, userId).firstOrNull { it.long("saleOrderId").toString() == a.str("order_id") } ?: return@path OldApi.error("This order does not exist")
            val goods = order.arr("items").map { it.asJsonObject }.first { it.get("shipOrderDetailId") != null && it.long("shipOrderDetailId").toString() == a.str("rec_id") }
            OldApi.ok(call, details(call, order, listOf(goods to a.int("goods_num")), a.str("return_sn"), a.str("createdAt"),
                obj("state_title" to a.str("state"), "state_content_1" to a.str("reason"), "state_content_2" to a.str("desc"),
                    "state_return_type" to obj("service_type" to a.str("service"), "refund_amount" to (goods.int("salePrice") * a.int("goods_num")).toString()))))
        }

        // One application's steps (ProcessAndDetailsActivity, its details' customer service row, return_id), newest first: its state, the seller
        // yet to review it (the platform's entry, operator_type 1), then the member's application with its service, reason, description and
        // photos (hers, operator_type 2), each at the time it was filed.
        OldApi.path(server, "/buyer/v1/{site}/aftersales/logs") { call ->
            val user = OldApi.signedIn(call)
            val a = OldSeed.records(call.store, "afterSales").map { it.asJsonObject }.firstOrNull { it.str("userId") == user.str("userId") && it.long("id").toString() == call.param("return_id") }
                ?: return@path OldApi.error("This application does not exist")
            OldApi.ok(call, listOf(
                obj("title" to a.str("state"), "content" to "Waiting for the seller to review the application", "date" to clock(a.str("createdAt")), "operator" to "Elrotia", "operator_type" to 1),
                obj("title" to "Applied for ${a.str("service")}", "content" to "Reason: ${a.str("reason")}\nDescription: ${a.str("desc")}\nPhotos: ${a.arr("pics").size()}",
                    "date" to clock(a.str("createdAt")), "operator" to user.str("nick"), "avatar" to OldBargainApi.avatar(call.store, user.str("userId")), "operator_type" to 2)))
        }

        // One refund of the member (the Refund tab's Refund details): her paid order cancelled (cancel_refund_id, its id), the refund's state
        // and message, how it is given back and the amount (what the order paid), its goods, the order; no action offered.
        OldApi.path(server, "/buyer/v1/{site}/cancelRefund/info") { call ->
            val o = refunded(call, OldApi.signedIn(call)) ?: return@path OldApi.error("This refund does not exist")
            val refund = o.getAsJsonObject("refund")
            OldApi.ok(call, details(call, o, o.arr("items").map { it.asJsonObject }.map { it to it.int("count") }, "RF${o.long("saleOrderId")}", o.getAsJsonObject("cancelApplication")?.str("createdAt"),
                obj("state_title" to refund.str("refundStatus"), "state_content_1" to refund.str("refundMessage"),
                    "state_return_type" to obj("service_type" to refund.str("refundChannel"), "refund_amount" to o.int("payAmount").toString()))))
        }

        // One refund's steps (ProcessAndDetailsActivity, its details' customer service row, cancel_refund_id), newest first: the steps of its
        // cancellation up to the one it is at (OrderApi's cancel of a paid order: applied, approved, refunded), each at the time it was applied:
        // the money given back (the platform's, operator_type 1), the store's approval (operator_type 3), the member's application with its reason (2).
        OldApi.path(server, "/buyer/v1/{site}/cancelRefund/log") { call ->
            val user = OldApi.signedIn(call)
            val o = refunded(call, user) ?: return@path OldApi.error("This refund does not exist")
            val refund = o.getAsJsonObject("refund")
            val apply = o.getAsJsonObject("cancelApplication")
            val reason = call.store.list("cancelReasons").firstOrNull { it.int("reason_id") == apply.int("reasonId") }?.str("reason_en")
            val at = clock(apply.str("createdAt"))
            OldApi.ok(call, listOf(
                obj("title" to "Applied for cancellation", "content" to reason?.let { "Reason: $it" }, "date" to at, "operator" to user.str("nick"), "avatar" to OldBargainApi.avatar(call.store, user.str("userId")), "operator_type" to 2),
                obj("title" to "Cancellation approved", "content" to null, "date" to at, "operator" to o.str("storeName"), "avatar" to call.store.storeById(o.long("storeId"))?.str("logo"), "operator_type" to 3),
                obj("title" to refund.str("refundStatus"), "content" to "${refund.str("refundMessage")}\nRefund channel: ${refund.str("refundChannel")}", "date" to at, "operator" to "Elrotia", "operator_type" to 1)
            ).take(apply.int("currentIndex") + 1).reversed())
        }
    }

    /** An application's or a refund's details as AfterSaleDetailsNewActivity reads them (AfterSaleDetailBean): [state], then [goods] (each with the quantity asked back) of [order], its store, [sn] and when it was filed ([at]). */
    private fun details(call: Call, order: JsonObject, goods: List<Pair<JsonObject, Int>>, sn: String?, at: String?, state: JsonObject) = obj(
        "after_sale_info" to state, "operation_type" to obj("if_accept" to 0, "if_appeal" to 0, "if_cancel" to 0, "if_may_address" to 0),
        "order_goods_info" to obj("return_sn" to sn, "apply_time" to clock(at),
            "store_info" to listOf(obj("store_id" to order.long("storeId").toString(), "member_id" to order.long("storeId").toString(), "store_name" to order.str("storeName"),
                "store_avatar" to call.store.storeById(order.long("storeId"))?.str("logo"))),
            "goods_info" to goods.map { (g, num) -> obj("rec_id" to g.long("shipOrderDetailId").toString(), "goods_id" to g.long("listingId").toString(), "goods_name" to g.str("title"),
                "goods_attr" to g.str("spec"), "goods_image" to g.str("image"), "goods_price" to g.int("salePrice").toString(), "goods_num" to num.toString()) },
            "order_info" to obj("order_id" to order.long("saleOrderId").toString(), "order_sn" to order.str("code"), "payment_time" to clock(order.str("paidAt")), "complete_time" to completed(order))))

    /** [user]'s paid order cancelled whose refund cancel_refund_id names (its id), as the Refund tab lists it. */
    private fun refunded(call: Call, user: JsonObject): JsonObject? {
        OrderApi.seed(call.store)
        return OldOrderApi.orders(call.store, user.str("userId")).firstOrNull {
            it.long("saleOrderId").toString() == call.param("cancel_refund_id") && it.int("status") == OrderApi.CANCELLED && it.getAsJsonObject("refund") != null
        }
    }

    /** [iso] (a store time) as the older pages show a time; null for none. */
    private fun clock(iso: String?) = iso?.let { OldOrderApi.clock(java.time.Instant.parse(it).toEpochMilli()) }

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
        .let(::clock)
}
