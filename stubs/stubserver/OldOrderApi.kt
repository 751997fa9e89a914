/*
 * Stand-in API, the older order list (act=order&op=app_list, OrderListActivity): the signed-in
 * member's orders in the tab asked (state_type: state_new unpaid, state_pay to be dispatched,
 * state_send in transit, not_evaluated and state_complete done, state_cancel cancelled; the
 * after-sales tab none), grouped by their payment (pay_sn) ten a page, with each tab's count and
 * each order's waybill: the seeded waybill of old-seed.json's riders that belongs to it, else the
 * parcel's one (OrderApi.waybill), a shipped one with Confirm Received (if_receive; act=order&op=receive
 * completes it); an order's details (act=order&op=detail) are its entry with its receiver. The orders are
 * the store's (placed at checkout) and the older ones of old-seed.json ("orders"). The older M-Pesa pay page's code
 * (act=mpesapay&op=index) is answered paid only once its orders are (PayApi.markPaid).
 * An unpaid order's Pay Now (act=order&op=payment_list2) is answered with how to pay it: the country's paybill channels with its pay_sn as the account, and the cashier link.
 */
package stubserver

import com.google.gson.JsonObject

object OldOrderApi {

    fun register(server: StubServer) {
        OldApi.php("order", "app_list") { call ->
            val orders = mine(call) ?: return@php OldApi.error("Please log in")
            fun of(type: String) = OldOrderApi.of(orders, type)
            val groups = of(call.param("state_type") ?: "").groupBy { paySn(it) }.values.toList()
            val size = call.int("page", 10)
            val page = groups.drop((call.int("curpage", 1) - 1) * size).take(size)
            // the after-sales tab reads after_sales_list (none are kept), the others order_group_list
            val list = if (call.param("state_type") == "after_sales") "after_sales_list" to emptyList<Any>() else "order_group_list" to page.map { group(call.store, it) }
            OldApi.ok(call, obj(list, "state_order_count" to obj("state_new_count" to of("state_new").size, "state_pay" to of("state_pay").size,
                    "state_send" to of("state_send").size, "state_complete" to of("state_complete").size,
                    "not_evaluated_count" to of("not_evaluated").size, "state_cancel" to of("state_cancel").size)),
                hasmore = groups.size > call.int("curpage", 1) * size, pageTotal = (groups.size + size - 1) / size)
        }

        // Confirm Received (Constant.URL_ORDER_RECEIVE): the member's shipped order completed as the newer confirm receipt does; 1 when done.
        OldApi.php("order", "receive") { call ->
            val order = (mine(call) ?: return@php OldApi.error("Please log in")).firstOrNull { it.long("saleOrderId").toString() == call.param("order_id") && state(it) == 30 }
                ?: return@php OldApi.error("This order has not been shipped")
            OrderApi.receive(order)
            OldApi.ok(call, 1)
        }

        // The order's details (Constant.URL_ORDER_DETAIL, OrderDetailActivity): its list entry, with what it paid, when (payment_time, as the
        // pages show it) and how (payment_name, its payment's channel, or the order's payChannel: chosen at checkout, or old-seed.json's), where it goes, its store (extend_store: Contact seller chats with it)
        // and where its tracking lines are asked (logistics_url, View delivery).
        OldApi.php("order", "detail") { call ->
            val o = (mine(call) ?: return@php OldApi.error("Please log in")).firstOrNull { it.long("saleOrderId").toString() == call.param("order_id") }
                ?: return@php OldApi.error("This order does not exist")
            val a = o.getAsJsonObject("address")
            val payment = call.store.list("payments").lastOrNull { o.int("payStatus") == 2 && it.long("billId") == o.long("billId") && it.long("saleOrderId") in listOf(0L, o.long("saleOrderId")) }
            OldApi.ok(call, obj("order_info" to entry(call.store, o).apply {
                addProperty("real_pay_amount", o.int("payAmount").toString())
                addProperty("payment_time", o.str("paidAt")?.let { clock(java.time.Instant.parse(it).toEpochMilli()) })
                addProperty("payment_name", (payment?.str("channel") ?: o.str("payChannel"))?.let { c -> call.store.list("payChannels").firstOrNull { it.str("orgCode") == c || it.str("channelCode") == c }?.str("channelName") ?: c })
                add("extend_store", obj("store_id" to o.long("storeId").toString(), "member_id" to o.long("storeId").toString(), "store_name" to o.str("storeName"),
                    "store_avatar" to call.store.storeById(o.long("storeId"))?.str("logo")))
                add("extend_order_common", obj("reciver_info" to obj("true_name" to a?.str("name"), "recvier_phone" to a?.str("phone"), "address" to a?.str("address"))))
            }, "logistics_url" to "${call.base}/mobile/index.php?act=order&op=logistics"))
        }

        // The older review page's tags (EvaluateNewActivity: tagType, 1 its goods): the review tags of old-seed.json (riders' "tags",
        // as the rider review reads them) of that type, in one entry by their stars (grade_1 .. grade_5), each shown at its stars.
        OldApi.path(server, "/v1/{site}/comment/tags") { call ->
            val tags = OldSeed.old(call.store).getAsJsonObject("riders").arr("tags").map { it.asJsonObject }.filter { it.str("tagType") == call.param("tagType") }
            OldApi.ok(call, listOf(obj(*(1..5).map { g -> "grade_$g" to tags.filter { it.int("tagGrade") == g }.map { t ->
                obj("tagId" to t.str("tagId"), "tagGrade" to g.toString(), "tagContents" to t.str("tagContents")) } }.toTypedArray())))
        }

        // The older review page's Submit (EvaluateNewActivity, posted as a JSON array): the order's (orderId) goods reviews (commentObjectType 1:
        // skuId its goods, scoreValue, commentContents, isAnonymous, its uploaded photos in commentMediaFormList, its tags chosen in
        // commentTagLogFormList) with the store's service (2) and dispatching (3) stars; kept as the newer reviews are (CommentApi.keep:
        // the items reviewed, their coins earned), with their tags and coins. Each entry is answered with its review, whether it is good
        // (4 stars or more) and how many good goods reviews the member has given (the first opens the app-rating prompt, more the share one).
        OldApi.path(server, "/globalComment/comment/addComment") { call ->
            val user = OldApi.signedIn(call)
            val entries = call.json().asJsonArray.map { it.asJsonObject }
            val order = (mine(call) ?: emptyList()).firstOrNull { o -> o.long("saleOrderId").toString() == entries.firstOrNull()?.str("orderId") }
                ?: return@path OldApi.error("This order does not exist")
            fun stars(type: String) = entries.firstOrNull { it.str("commentObjectType") == type }?.str("scoreValue")?.toFloatOrNull()
            val goods = entries.filter { it.str("commentObjectType") == "1" }
            val reviews = goods.map { r ->
                val item = order.arr("items").map { it.asJsonObject }.firstOrNull { it.long("listingId").toString() == r.str("skuId") }
                    ?: return@path OldApi.error("This item is not in the order")
                obj("sale_order_detail_id" to item.long("shipOrderDetailId"), "product_score" to r.str("scoreValue")?.toFloatOrNull(),
                    "service_score" to stars("2"), "logistics_score" to stars("3"), "content" to r.str("commentContents"),
                    "is_anonymous" to (r.str("isAnonymous") == "1"), "images" to r.arr("commentMediaFormList").map { it.asJsonObject.str("content") })
            }
            val kept = try { CommentApi.keep(call.store, user, order, reviews) } catch (e: ApiError) { return@path OldApi.error(e.message ?: "") }
            val comments = call.store.list("comments")
            val ids = goods.zip(kept).map { (r, k) ->
                comments.first { it.str("id") == k.str("id") }.apply { addProperty("coins", k.int("coins"))
                    add("tags", json(r.arr("commentTagLogFormList").map { it.asJsonObject.str("tagId") })) }.str("id")
            }
            val good = comments.count { it.str("userId") == user.str("userId") && it.get("productScore").asFloat >= 4 }
            OldApi.ok(call, entries.map { r -> val type = r.str("commentObjectType")?.toIntOrNull() ?: 0
                obj("commentId" to if (type == 1) ids[goods.indexOf(r)] else null, "commentContentsId" to if (type == 1) ids[goods.indexOf(r)] else null,
                    "objectId" to (if (type == 1) r.str("skuId") else r.str("commentObjectId")), "objectType" to type,
                    "isGoodComment" to if ((r.str("scoreValue")?.toFloatOrNull() ?: 0f) >= 4) 1 else 0, "goodCommentCount" to good) })
        }

        // After Submit the older review page tells the shop (orderId, isAgain, what it sent and was answered): the coins the order's reviews
        // earned (cr), which its coin dialog shows.
        OldApi.path(server, "/buyer/v1/{site}/comment/evaluation_state") { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, obj("cr" to call.store.list("comments").filter { it.str("userId") == user.str("userId") && it.long("saleOrderId").toString() == call.param("orderId") }
                .sumOf { it.int("coins") }))
        }

        // The details' logistics_url (DeliveryInfoActivity: order_sn, key): the member's order's tracking entries newest first, a bare array of
        // time and msg, from its waybills' tracking as the older delivery list and tracking pages read it (OldRiderApi).
        OldApi.php("order", "logistics") { call ->
            val code = (mine(call) ?: return@php OldApi.error("Please log in")).firstOrNull { it.str("code") == call.param("order_sn") }?.str("code")
                ?: return@php OldApi.error("This order does not exist")
            val tracking = (OldRiderApi.waybills(call.store).filter { it.str("bizOrderNo") == code } + OldRiderApi.placed(call.store, code))
                .flatMap { w -> w.arr("nodes").flatMap { it.asJsonObject.arr("tracking") } }.map { it.asJsonObject }.reversed().sortedByDescending { it.long("time") } // of one time, the later kept first
            call.raw(tracking.map { t -> obj("time" to clock(t.long("time")), "msg" to t.str("tracking")) })
        }

        // The older M-Pesa pay page's code (Constant.URL_MPESAPAY: pay_sn, pay_mark), checked as a gateway checks it: status 1 once the
        // orders of that pay_sn are paid (PayApi.markPaid, a test's own call), else 0 with why; the code typed pays nothing.
        bySn("mpesapay", "index") { call, group ->
            OldApi.ok(call, if (paid(group)) obj("status" to "1", "msg" to "") else obj("status" to "0", "msg" to "Payment not received yet"))
        }

        // The payment result of a pay_sn (Constant.URL_CHECK_PAY_STATUS, PaymentResultNewActivity after OK on the native pay page):
        // status 1 once its orders are paid (PayApi.markPaid, a test's own call), else 0; what was paid and saved (the vouchers and
        // coins shared out to the orders), the goods and order numbers as JSON array strings, and where the orders ship to.
        bySn("check", "pay_status") { call, group ->
            val a = group.first().getAsJsonObject("address")
            OldApi.ok(call, obj("status" to if (paid(group)) 1 else 0, "amount" to group.sumOf { it.int("payAmount") }.toString(),
                "save_price" to group.sumOf { it.int("voucherAmount") },
                "goods_name" to StubServer.gson.toJson(group.flatMap { o -> o.arr("items").map { it.asJsonObject.str("title") } }),
                "order_sn" to StubServer.gson.toJson(group.map { it.str("code") }),
                "tips" to a?.let { "Shipping to ${it.str("name")}, ${it.str("address")}" }))
        }

        // How to pay the orders of a pay_sn (Constant.URL_ORDER_PAYMENT_LIST2: Pay Now on the older list and on an unpaid
        // order's details, through their Continue to pay sheet), in pay_info: the country's channels paid by paybill with the
        // pay_sn as the account number (of_channels_list, the native pay page; payment_list, the older pay dialog), and the
        // cashier the web pay posts to (new_isuse, url, post_data) for the other methods. Nothing is paid here: the orders
        // stay unpaid until PayApi.markPaid.
        bySn("order", "payment_list2") { call, group ->
            if (paid(group)) return@bySn OldApi.error("This order has been paid")
            if (group.any { state(it) != 10 }) return@bySn OldApi.error("This order can no longer be paid")
            val paySn = paySn(group.first())
            val amount = group.sumOf { it.int("payAmount") }
            val left = leftTime(call.store, group.first())
            val paybill = TopUpApi.offlineChannels(call, paySn)
            val others = TopUpApi.countryChannels(call).filter { c -> c.str("channelType") == "normal" && paybill.none { it.str("orgCode") == c.str("orgCode") } }
            val payment = call.store.list("payments").firstOrNull { it.str("paySn") == paySn } ?: obj("paySn" to paySn, "billId" to group.first().long("billId"),
                "amount" to amount).also { call.store.seed.getAsJsonArray("payments").add(it) }
            // the method chosen on the sheet (mpesa_pay M-Pesa, ap_pay the wallet, else the cashier's others) is what the order is paid by
            payment.addProperty("channel", if (call.param("mpesa_pay") == "1") "MPESA" else if (call.param("ap_pay") == "1") "wallet" else others.joinToString(" or ") { it.str("channelName") ?: "" })
            // M-Pesa express (push_pay with the payer's number): the push goes to that phone, kept on the payment
            val pushed = call.param("push_pay") == "1" && !call.param("mobile").isNullOrBlank()
            if (pushed) payment.addProperty("phone", call.param("mobile"))
            // NativePayResult's keys: MPESA, and airtel, the code the native pay page also picks Airtel Money's tab by
            fun key(c: JsonObject) = c.str("orgCode")!!.let { if (it == "MPESA") it else it.lowercase() }
            val native = JsonObject().apply { for (c in paybill) add(key(c), obj("name" to c.str("displayName"), "orgCode" to key(c),
                "payBill" to c.str("payBill"), "paySN" to paySn, "amount" to amount)) }
            // PaymentDialog's entries: mp_account for M-Pesa, airtel_account for Airtel Money
            val list = paybill.map { c -> val code = c.str("orgCode")!!.lowercase()
                obj("payment_code" to code, "payment_name" to c.str("displayName"), "pay_sn" to paySn, "${if (code == "mpesa") "mp" else code}_account" to c.str("payBill")) }
            OldApi.ok(call, obj("pay_info" to obj("of_channels_list" to native, "payment_list" to list, "pay_code" to "",
                "new_isuse" to 1, "url" to "${call.base}/pay/cashier/$paySn", "post_data" to StubServer.gson.toJson(obj("paySn" to paySn, "amount" to amount)),
                "time_to_pay" to (left + 3599) / 3600, "surplus_second" to left, "paid_amount" to 0, "is_push" to if (pushed) 1 else 0)))
        }

        // An unpaid order's details (Constant.URL_ORDER_DETAIL_UNPAY: pay_sn, OrderDetailsPendingPaymentActivity, opened from an Unpaid
        // card): the orders of that pay_sn as one order_group_list (their goods, amounts and pay method, the seconds left to pay as
        // orderCancelTime) and where they go as receiver_info.
        bySn("order", "detail_unpay") { call, group ->
            val first = group.first()
            val a = first.getAsJsonObject("address")
            fun sum(key: String) = group.sumOf { it.int(key) }
            OldApi.ok(call, obj("order_group_list" to obj("pay_sn" to paySn(first), "order_sn" to first.str("code"), "add_time" to seconds(first),
                "order_state" to state(first), "current_state" to entry(call.store, first).str("state_desc"),
                "order_type" to when (first.int("payMethod")) { OrderApi.COD -> "Cash on delivery"; OrderApi.PREPAY -> "Prepayment"; else -> "Pay online" },
                "goods_list" to group.flatMap { o -> o.arr("items").map { it.asJsonObject } }.map { g ->
                    obj("goods_id" to g.long("listingId").toString(), "goods_name" to g.str("title"), "goods_image" to g.str("image"),
                        "goods_price" to g.int("salePrice").toString(), "goods_attr" to g.str("spec")) },
                "goods_amount" to sum("itemTotal").toString(), "postage_amount" to sum("postage").toString(), "item_discount" to "0",
                "credits_postage_amount" to "0", "voucher_amount" to sum("voucherAmount"), "order_amount" to sum("payAmount").toString(),
                "pay_amount" to sum("payAmount"), "receive_amount" to 0,
                "orderCancelTime" to leftTime(call.store, first),
                "order_tips" to listOf("Please pay within ${OrderApi.PAY_WINDOW / 60} minutes, or the order will be cancelled.")),
                "receiver_info" to obj("name" to a?.str("name"), "phone" to a?.str("phone"), "address" to a?.str("address"))))
        }

        // Cancel Order on an unpaid order's details (Constant.URL_ORDER_CANCEL_BATCH: pay_sn): its bill cancelled as the newer
        // cancel does (OrderApi.cancel: the orders cancelled, coins, vouchers and stock given back); 1 when done.
        bySn("order", "cancel_batch") { call, group ->
            if (group.any { state(it) != 10 }) return@bySn OldApi.error("Only unpaid orders can be cancelled")
            group.mapNotNull { OrderApi.billById(call.store, it.long("billId")) }.distinct().forEach { OrderApi.cancel(call.store, it) }
            OldApi.ok(call, 1)
        }
    }

    /** Registers an answer about the signed-in member's orders of the pay_sn asked, which [handler] gets; refused when nobody is signed in or none are. */
    private fun bySn(act: String, op: String, handler: (Call, List<JsonObject>) -> Reply) = OldApi.php(act, op) { call ->
        val group = (mine(call) ?: return@php OldApi.error("Please log in")).filter { paySn(it) == call.param("pay_sn") }
        if (group.isEmpty()) OldApi.error("This order does not exist") else handler(call, group)
    }

    /** Whether all of [orders] are paid (PayApi.markPaid). */
    private fun paid(orders: List<JsonObject>) = orders.all { it.int("payStatus") == 2 }

    /** The seconds left to pay [o]'s bill (0 once it is no longer unpaid). */
    private fun leftTime(store: Store, o: JsonObject) = OrderApi.billById(store, o.long("billId"))?.let { OrderApi.leftTime(it) } ?: 0L

    /** The signed-in member's orders, or null when nobody is signed in. */
    private fun mine(call: Call): List<JsonObject>? {
        OrderApi.seed(call.store)
        return OldApi.user(call)?.let { orders(call.store, it.str("userId")) }
    }

    /** The member's orders, placed and old-seed.json's, newest first. */
    fun orders(store: Store, userId: String?): List<JsonObject> =
        (OrderApi.allOrders(store) + OldSeed.old(store).arr("orders").map { it.asJsonObject })
            .filter { it.str("userId") == userId && !it.bool("deleted") }.sortedByDescending { it.str("createdAt") }

    /** The orders of one older tab (state_type); the list's and the account tab's badges count these. */
    fun of(orders: List<JsonObject>, type: String) = orders.filter { o ->
        when (type) {
            "state_new" -> o.int("status") == OrderApi.UNPAID
            "state_pay" -> o.int("status") in listOf(OrderApi.TO_SHIP, 3)
            "state_send" -> o.int("status") in listOf(OrderApi.IN_TRANSIT, 7)
            "state_complete" -> o.int("status") == OrderApi.COMPLETED
            "not_evaluated" -> o.int("status") == OrderApi.COMPLETED && o.arr("items").any { it.asJsonObject.bool("isAllowedComment") }
            "state_cancel" -> o.int("status") < 0
            else -> false
        }
    }

    private fun paySn(o: JsonObject) = o.str("paySn") ?: "B${o.long("billId")}"

    /** Older order state: 10 unpaid, 20 paid, 30 shipped, 40 received, 0 cancelled. */
    private fun state(o: JsonObject) = when (o.int("status")) {
        OrderApi.UNPAID -> 10; OrderApi.TO_SHIP, 3 -> 20; OrderApi.IN_TRANSIT, 7 -> 30; OrderApi.COMPLETED -> 40; else -> 0
    }

    private fun group(store: Store, orders: List<JsonObject>): JsonObject {
        val first = orders.first()
        return obj("pay_sn" to paySn(first), "order_sn" to first.str("code"), "add_time" to seconds(first), "order_state" to state(first),
            "pay_amount" to orders.sumOf { it.int("payAmount") }, "tracking_order_sn" to first.str("code"),
            "goods_image_url" to orders.flatMap { o -> o.arr("items").map { it.asJsonObject.str("image") } },
            "orderCancelTime" to leftTime(store, first),
            "order_list" to orders.map { entry(store, it) })
    }

    /** One order as the list's groups and the details carry it. */
    private fun entry(store: Store, o: JsonObject) =
                obj("order_id" to o.long("saleOrderId").toString(), "order_sn" to o.str("code"), "pay_sn" to paySn(o), "order_state" to state(o).toString(), "if_receive" to (state(o) == 30),
                    "state_desc" to when (state(o)) { 10 -> "Pending payment"; 20 -> "Pending dispatch"; 30 -> "In transit"; 40 -> "Completed"; else -> "Cancelled" },
                    // Review while a completed order has an item still to review (0), reviewed (1) once it has none
                    "evaluation_state" to if (state(o) == 40 && o.arr("items").none { it.asJsonObject.bool("isAllowedComment") }) "1" else "0",
                    "store_id" to o.long("storeId").toString(), "store_name" to o.str("storeName"), "add_time" to seconds(o),
                    "shipping_fee" to o.int("postage").toString(), "order_amount" to o.int("payAmount").toString(), "tracking_order_sn" to o.str("code"),
                    "tracking_code" to (waybill(store, o.str("code")) ?: OrderApi.waybill(o)),
                    "extend_order_goods" to o.arr("items").map { it.asJsonObject }.map { g ->
                        obj("goods_id" to g.long("listingId").toString(), "goods_name" to g.str("title"), "goods_attr" to g.str("spec"),
                            "goods_price" to g.int("salePrice").toString(), "goods_num" to g.int("count").toString(),
                            "goods_image_url" to g.str("image"), "rec_id" to g.long("shipOrderDetailId").toString(),
                            // Return/Refund (1) on a paid order's goods, greyed (2) once an application is filed for it, none (0) before it is paid or once it is cancelled
                            "apply_isuse" to if (state(o) !in listOf(20, 30, 40)) 0 else if (OldSeed.records(store, "afterSales").any { it.asJsonObject.str("rec_id") == g.long("shipOrderDetailId").toString() }) 2 else 1)
                    })

    /** When [o] was placed, as the older answers carry times (old-seed.json's add_time): whole seconds since 1970. */
    private fun seconds(o: JsonObject) = o.str("createdAt")?.let { java.time.Instant.parse(it).epochSecond.toString() }

    /** [millis] as the older pages show a time (yyyy-MM-dd HH:mm:ss, as the details' order time), in the server's zone as the older answers write times. */
    fun clock(millis: Long) =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneId.systemDefault()).format(java.time.Instant.ofEpochMilli(millis))

    /** The seeded waybill of the order numbered [code], if it has one. */
    private fun waybill(store: Store, code: String?): String? = OldRiderApi.waybills(store).firstOrNull { it.str("bizOrderNo") == code }?.str("waybillNo")
}
