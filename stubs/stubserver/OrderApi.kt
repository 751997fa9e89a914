/*
 * Stand-in API, order area: checkout from the cart or "buy now" (a pre-order priced from the request,
 * the caller's address, vouchers and coins), placing the order (a bill with one sale order per
 * store, unpaid), the order lists by status, order details, cancelling (a bill, or a sale order
 * with a reason), deleting, confirming receipt, tracking, refund details and the vouchers an order
 * can use. Orders live in the store under "orders" (sale orders) and "bills".
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object OrderApi {

    /** Order status as the app reads it: 1 unpaid, 2 to be shipped, 4 in transit, 7 in delivery, 5 done, -1 cancelled. */
    const val UNPAID = 1
    const val TO_SHIP = 2
    const val IN_TRANSIT = 4
    const val COMPLETED = 5
    const val CANCELLED = -1

    /** Payment methods: 1 online (nature 1) or a friend pays (nature 2), 2 cash on delivery, 3 prepayment. */
    const val ONLINE = 1
    const val COD = 2
    const val PREPAY = 3

    /** Seconds an unpaid order waits for payment. */
    const val PAY_WINDOW = 30 * 60L
    private const val POSTAGE_PER_STORE = 200
    const val PREPAY_RATIO = 0.3

    fun register(server: StubServer) {
        // AppApiService.cartCheckout: items is the JSON of the chosen cart lines.
        route(server, "POST", "/v2/cart-checkout") { call ->
            call.requireUser()
            call.ok(preOrder(call, items(call.param("items")), null))
        }

        // AppApiService.buyNow: skuItems as JSON, source, and an addressId when one is chosen.
        route(server, "POST", "/v2/precreate-order") { call ->
            call.requireUser()
            call.ok(preOrder(call, items(call.param("skuItems")), null))
        }

        // AppApiService.refreshPlaceOrder: the same items priced again with the chosen pay method, coins and vouchers.
        route(server, "PATCH", "/v2/precreate-order") { call ->
            call.requireUser()
            call.ok(preOrder(call, items(call.param("skuItems")), call.params("voucherId").mapNotNull { it.toLongOrNull() }))
        }

        route(server, "POST", "/v2/place-order") { call -> call.ok(placeOrder(call)) }

        // AppApiService.getOrderVouchers: the caller's vouchers that the items can or cannot use.
        route(server, "POST", "/bill-vouchers") { call ->
            val user = call.requireUser()
            val lines = lines(call, items(call.param("skuItems")))
            val usable = mutableListOf<JsonObject>()
            val invalid = mutableListOf<JsonObject>()
            for (v in VoucherApi.mine(call.store, user.str("userId")!!).filter { !it.bool("used") }) {
                val reason = VoucherApi.reasonNotUsable(call.store, v, lines)
                val item = VoucherApi.mineItem(call.store, v).apply { if (reason != null) add("reasons", json(listOf(reason))) }
                if (reason == null) usable.add(item) else invalid.add(item)
            }
            call.ok(obj("vouchers" to usable, "invalidVouchers" to invalid))
        }

        route(server, "GET", "/v2/order/pending-payments") { call ->
            val bills = bills(call).filter { it.int("status") == UNPAID }.sortedByDescending { it.long("billId") }
            call.ok(page(call, bills).map { billListItem(call.store, it) })
        }

        // type 1: to be shipped.
        route(server, "GET", "/v2/order/pending-dispatch") { call ->
            call.ok(page(call, saleOrders(call).filter { it.int("status") == TO_SHIP || it.int("status") == 3 }).map { saleListItem(it) })
        }

        // type 2: shipped (in transit or in delivery), 3: completed.
        route(server, "GET", "/v2/order/ship-orders") { call ->
            val wanted = if (call.param("type") == "3") setOf(COMPLETED) else setOf(IN_TRANSIT, 7)
            call.ok(page(call, saleOrders(call).filter { it.int("status") in wanted }).map { saleListItem(it) })
        }

        // AppApiService.getOrderList with stateList: the cancelled and rejected orders.
        route(server, "GET", "/orders") { call ->
            val states = call.params("stateList").mapNotNull { it.toIntOrNull() }.toSet()
            // the chat's order picker asks for the orders with one store
            val storeId = call.param("storeId")?.toLongOrNull()
            val list = page(call, saleOrders(call).filter { (states.isEmpty() || it.int("status") in states) && (storeId == null || it.long("storeId") == storeId) })
            call.ok(obj("orders" to list.map { o ->
                obj("billId" to o.long("billId"), "code" to o.str("code"), "createdTime" to o.str("createdAt"),
                    "storeName" to o.str("storeName"), "items" to listItems(o), "orderAmount" to o.int("payAmount"),
                    "payAmount" to o.int("payAmount"), "saleOrderId" to o.long("saleOrderId"), "storeId" to o.long("storeId"),
                    "shipOrderId" to o.long("shipOrderId"), "skuCount" to o.arr("items").sumOf { it.asJsonObject.int("count") },
                    "deliveryType" to 2, "status" to o.int("status"), "payMethod" to o.int("payMethod"))
            }))
        }

        route(server, "GET", "/bill-order-details/{bill_id}") { call ->
            val bill = bill(call, call.pathLong("bill_id"))
            call.ok(billDetails(call, bill))
        }
        route(server, "GET", "/sale-order-details/{id}") { call -> call.ok(saleDetails(call, saleOrder(call, call.pathLong("id")))) }
        route(server, "GET", "/ship-order-details/{id}") { call ->
            val id = call.pathLong("id")
            val order = saleOrders(call).firstOrNull { it.long("shipOrderId") == id || it.long("saleOrderId") == id }
                ?: throw ApiError(404, "This order does not exist")
            // a package's own status: 6 signed for (the app reads it as a completed order)
            call.ok(saleDetails(call, order).apply { if (order.int("status") == COMPLETED) addProperty("status", 6) })
        }

        // Cancelling an unpaid bill cancels its sale orders and gives back coins and vouchers.
        route(server, "PATCH", "/bill-order/{bill_id}") { call ->
            val bill = bill(call, call.pathLong("bill_id"))
            if (bill.int("status") != UNPAID) throw ApiError(400, "Only unpaid orders can be cancelled")
            cancel(call.store, bill)
            call.ok(obj("status" to CANCELLED))
        }

        // A paid order is cancelled through an application that the seller approves; here it is approved at once.
        route(server, "PATCH", "/sale-order/{saleOrderId}") { call ->
            val order = saleOrder(call, call.pathLong("saleOrderId"))
            val reasonId = call.int("reasonId", 0)
            if (order.int("status") != TO_SHIP && order.int("status") != 3) throw ApiError(400, "This order can no longer be cancelled")
            if (reasonId != 0 && cancelReasons(call.store).none { it.int("reason_id") == reasonId }) throw ApiError(400, "Please choose a reason")
            setStatus(order, CANCELLED)
            // applyCancelStatus 3: applied (by the buyer, applyBy 1); the steps and the current one as the details page reads them
            val refunded = order.int("payStatus") == 2
            order.add("cancelApplication", obj("applicationId" to order.long("saleOrderId"), "applyCancelStatus" to 3,
                "processOfCancelingStatus" to listOf("Apply", "Cancellation Approved", "Refund"),
                "currentStatus" to (if (refunded) "Refund" else "Cancellation Approved"), "currentIndex" to (if (refunded) 2 else 1),
                "applyBy" to 1, "reasonId" to reasonId, "createdAt" to time(Instant.now())))
            if (order.int("payStatus") == 2) order.add("refund", obj("refundStatus" to "Refunded", "refundChannel" to "Original payment",
                "refundMethod" to "Original route", "refundAccount" to (call.user?.str("phone") ?: ""), "refundMessage" to "Refund of ${GoodsApi.currency(call)} ${"%,d".format(java.util.Locale.ROOT, order.int("payAmount"))}"))
            call.ok(obj("status" to CANCELLED))
        }

        route(server, "PATCH", "/cancel-application/{applicationId}") { call ->
            val order = saleOrders(call).firstOrNull { it.getAsJsonObject("cancelApplication")?.long("applicationId") == call.pathLong("applicationId") }
                ?: throw ApiError(404, "No such application")
            if (order.getAsJsonObject("cancelApplication").str("currentStatus") != "Apply") throw ApiError(400, "This application has been processed")
            order.remove("cancelApplication")
            // answered with what became of it (the app takes an empty answer as a failure)
            call.ok(obj("applicationId" to call.pathLong("applicationId"), "status" to order.int("status")))
        }

        route(server, "POST", "/sale-order-delete/{saleOrderId}") { call ->
            val order = saleOrder(call, call.pathLong("saleOrderId"))
            if (order.int("status") != CANCELLED && order.int("status") != -2) throw ApiError(400, "Only cancelled orders can be deleted")
            order.addProperty("deleted", true)
            call.ok(obj("status" to order.int("status")))
        }

        route(server, "GET", "/cancel-reasons") { call -> call.ok(obj("reasons" to cancelReasons(call.store))) }

        route(server, "PATCH", "/order-confirm-delivery/{ship_id}") { call ->
            val id = call.pathLong("ship_id")
            val order = saleOrders(call).firstOrNull { it.long("saleOrderId") == id || it.long("shipOrderId") == id }
                ?: throw ApiError(404, "This order does not exist")
            if (order.int("status") != IN_TRANSIT && order.int("status") != 7) throw ApiError(400, "This order has not been shipped")
            receive(order)
            // the order as received (OrderDetailsKtViewModel reads ApiResponse<Any>, whose data may not be null)
            call.ok(saleDetails(call, order))
        }

        route(server, "GET", "/order/tracking") { call ->
            val order = saleOrders(call).firstOrNull { it.long("saleOrderId") == call.param("saleOrderId")?.toLongOrNull() }
                ?: throw ApiError(404, "This order does not exist")
            call.ok(obj("logisticsWaybillNumber" to waybill(order), "endWaybillNumber" to "EW${order.long("shipOrderId")}",
                "tracks" to order.arr("tracks").reversed()))
        }

        route(server, "GET", "/aftersale/v1/{site_code}/buyer/orderRefundDetail") { call ->
            val code = call.param("order_sn")
            val order = saleOrders(call).firstOrNull { it.str("code") == code } ?: throw ApiError(404, "This order does not exist")
            val refund = order.getAsJsonObject("refund") ?: throw ApiError(404, "This order has no refund")
            call.ok(obj("orderSerial" to code, "refundSlipId" to "RF${order.long("saleOrderId")}", "afterSaleOrderId" to null).apply {
                for ((k, v) in refund.entrySet()) add(k, v)
            })
        }
    }

    // ---- checkout ----

    /** The request lines: skuId, count and the optional cart line (itemId), activity and traffic fields. */
    private fun items(s: String?): List<JsonObject> {
        if (s.isNullOrBlank()) throw ApiError(400, "Please choose the goods to buy")
        val list = JsonParser.parseString(s).asJsonArray.map { it.asJsonObject }
        if (list.isEmpty()) throw ApiError(400, "Please choose the goods to buy")
        return list
    }

    /** Each request line joined with its goods and SKU; checks stock and counts. */
    private fun lines(call: Call, items: List<JsonObject>): List<JsonObject> = items.map { item ->
        val skuId = item.long("skuId")
        val (g, sku) = call.store.sku(skuId) ?: throw ApiError(404, "This item is no longer available")
        val count = item.int("count")
        if (count < 1) throw ApiError(400, "Quantity must be at least 1")
        if (count > sku.int("stock")) throw ApiError(400, "Only ${sku.int("stock")} left of ${g.str("title")}")
        // a line of the flash sale (activity type 1) is priced at the sale's price while it runs
        val activity = GoodsApi.activity(call.store, g, sku)
        val price = if (item.int("activityType") == 1 && activity.int("activityType") == 1) activity.int("activityPrice") else sku.int("salePrice")
        obj("cartId" to item.long("itemId"), "listingId" to g.long("listingId"), "skuId" to skuId, "count" to count,
            "title" to g.str("title"), "spec" to sku.str("spec"), "image" to g.str("image"), "salePrice" to price,
            "price" to sku.int("listPrice"), "storeId" to g.long("storeId"), "categoryId" to g.long("categoryId"),
            "activityId" to item.long("activityId"), "activityType" to item.int("activityType"), "promotionId" to item.long("promotionId"),
            "internalLatestTrafficSourceModule" to item.str("internalLatestTrafficSourceModule"),
            "internalLatestTrafficSourceType" to item.str("internalLatestTrafficSourceType"),
            "insideLatestTrafficSourceValue" to item.str("insideLatestTrafficSourceValue"), "isAd" to item.bool("isAd"))
    }

    /** The address the order goes to: the one asked for, else the caller's default. */
    private fun address(call: Call): JsonObject? {
        val book = AddressApi.addresses(call)
        val id = call.param("addressId")?.toLongOrNull() ?: 0L
        val a = (if (id > 0) book.firstOrNull { it.long("id") == id } else null) ?: book.firstOrNull { it.bool("default") } ?: book.firstOrNull()
        return a?.let { AddressApi.addressItem(call.store, it) }
    }

    private fun payMethods(chosen: Int, nature: Int, codRefused: String?) = listOf(
        obj("id" to ONLINE, "paymentNature" to 1, "name" to "Pay online", "nameSuffix" to null, "available" to 1,
            "isDefault" to (chosen == ONLINE && nature != 2), "reasonType" to 0, "reason" to null, "logo" to 0),
        obj("id" to COD, "paymentNature" to 1, "name" to "Cash on delivery", "nameSuffix" to null, "available" to (if (codRefused == null) 1 else 0),
            "isDefault" to (chosen == COD), "reasonType" to (if (codRefused == null) 0 else 1), "reason" to codRefused, "logo" to 0),
        obj("id" to PREPAY, "paymentNature" to 1, "name" to "Prepayment", "nameSuffix" to "${(PREPAY_RATIO * 100).toInt()}% now, the rest on delivery",
            "available" to 1, "isDefault" to (chosen == PREPAY), "reasonType" to 0, "reason" to null, "logo" to 0),
        obj("id" to ONLINE, "paymentNature" to 2, "name" to "Ask a friend to pay", "nameSuffix" to null, "available" to 1,
            "isDefault" to (chosen == ONLINE && nature == 2), "reasonType" to 0, "reason" to null, "logo" to 0)
    )

    /** Prices the lines for the caller: stores, postage, vouchers, coins, pay methods; [voucherIds] null picks none. */
    private fun preOrder(call: Call, items: List<JsonObject>, voucherIds: List<Long>?): JsonObject {
        val store = call.store
        val user = call.requireUser()
        val lines = lines(call, items)
        val address = address(call)
        val itemTotal = lines.sumOf { it.int("salePrice") * it.int("count") }
        val discount = CartApi.saving(store, lines)
        val storeIds = lines.map { it.long("storeId") }.distinct()
        val postage = POSTAGE_PER_STORE * storeIds.size

        val mine = VoucherApi.mine(store, user.str("userId")!!).filter { !it.bool("used") }
        val chosen = (voucherIds ?: emptyList()).mapNotNull { id -> mine.firstOrNull { it.long("voucherId") == id } }
        for (v in chosen) VoucherApi.reasonNotUsable(store, v, lines)?.let { throw ApiError(400, it) }
        val gens = chosen.map { VoucherApi.gen(store, it.long("genId"))!! }
        val productVoucher = minOf(itemTotal, gens.filter { it.int("voucherType") != 3 }.sumOf { it.int("amount") })
        val postageVoucher = minOf(postage, gens.filter { it.int("voucherType") == 3 }.sumOf { it.int("amount") })

        val balance = user.int("coins")
        val maxCoins = minOf(balance, (itemTotal - productVoucher) / 10)
        val selectCoin = call.param("enableRedeem") == "1"
        val deduct = if (selectCoin) maxCoins else 0

        val method = call.param("paymentMethod")?.toIntOrNull()?.takeIf { it > 0 } ?: ONLINE
        val nature = call.param("paymentNature")?.toIntOrNull() ?: 1
        // goods whose prepayment is required (prepaymentState 1) are paid ahead, not on delivery
        val codRefused = if (address?.bool("isSupportCod") != true) "Cash on delivery is not available for this address"
            else if (lines.any { store.sku(it.long("skuId"))!!.first.int("prepaymentState") == 1 }) "Cash on delivery is not available for goods that require prepayment" else null
        if (method == COD && codRefused != null) throw ApiError(400, codRefused)
        val payAmount = itemTotal + postage - discount - productVoucher - postageVoucher - deduct
        val preAmount = when (method) { COD -> 0; PREPAY -> Math.ceil(payAmount * PREPAY_RATIO).toInt(); else -> payAmount }

        val goods = lines.map { l -> l.deepCopy().apply { addProperty("storeName", store.storeById(l.long("storeId"))?.str("name")) } }
        val stores = storeIds.map { id ->
            val s = store.storeById(id)
            val storeGoods = goods.filter { it.long("storeId") == id }
            obj("storeId" to id, "name" to s?.str("name"), "storeIcon" to null, "items" to storeGoods,
                "itemsGroup" to listOf(obj("shipInfo" to "Delivered in 2-4 days", "deliveryType" to "ds", "items" to storeGoods)),
                "subTotal" to storeGoods.sumOf { it.int("salePrice") * it.int("count") })
        }
        val available = mine.count { VoucherApi.reasonNotUsable(store, it, lines) == null }
        return obj("address" to address, "postage" to postage, "preOrderId" to (call.param("preOrderId")?.toLongOrNull()?.takeIf { it > 0 } ?: nextId(store)),
            "categoryId" to lines.first().long("categoryId"), "discount" to discount, "orderTotal" to itemTotal + postage,
            "payAmount" to payAmount, "prepaymentRatio" to PREPAY_RATIO, "preAmount" to preAmount, "dueAmount" to payAmount - preAmount,
            "itemTotal" to itemTotal, "enableRedeem" to selectCoin, "isAndroidVoucher" to true, "platformCodEnabled" to true,
            "availableVoucherCount" to available,
            "redeem" to obj("enable" to (maxCoins >= 10), "useCoin" to maxCoins, "deductAmount" to maxCoins, "minUseCoin" to 10,
                "maxUseCoin" to maxCoins, "availableBalance" to balance, "isSelectCoin" to selectCoin),
            "timeframe" to null,
            "postageInfo" to obj("isDiscount" to false, "discountLimit" to 0, "codDiscount" to 0, "discount" to 0, "postageDiscount" to 0,
                "pickupDiscount" to 0, "notice" to null, "info" to emptyList<Any>(), "fee" to postage, "freeShippingDiscount" to 0),
            "payMoney" to payAmount, "codPaymentInfo" to null, "tax" to obj("taxRate" to 0.0, "taxSwitch" to false, "vat" to 0),
            "isAndroidCoins" to true, "voucherIds" to chosen.map { it.long("voucherId") }, "voucherAmount" to productVoucher + postageVoucher,
            "postageVoucherRedeem" to postageVoucher, "productVoucherRedeem" to productVoucher, "items" to goods, "stores" to stores,
            "notice" to emptyList<Any>(), "payMethods" to payMethods(method, nature, codRefused),
            "payChannels" to listOf(obj("id" to 5, "name" to "Online", "isDefault" to true, "logo" to null)), "referItems" to null)
    }

    /** Places the order: a bill over one sale order per store, unpaid; the cart lines it came from are removed. */
    private fun placeOrder(call: Call): JsonObject {
        val store = call.store
        val user = call.requireUser()
        val userId = user.str("userId")!!
        val payment = call.param("payment")?.toIntOrNull() ?: throw ApiError(400, "Please choose payment method")
        val nature = call.param("paymentNature")?.toIntOrNull() ?: 1
        if (payment != COD && call.param("payChannel").isNullOrEmpty()) throw ApiError(400, "Please choose a pay channel")
        if ((call.param("addressId")?.toLongOrNull() ?: 0L) <= 0L) throw ApiError(400, "Please add a shipping address")
        val pre = preOrder(call, items(call.param("skuItems")), call.params("voucherId").mapNotNull { it.toLongOrNull() })
        val address = pre.getAsJsonObject("address") ?: throw ApiError(400, "Please add a shipping address")
        if (address.long("id") != call.param("addressId")!!.toLong()) throw ApiError(400, "Please add a shipping address")
        if (payment == COD) pre.arr("payMethods").map { it.asJsonObject }.first { it.int("id") == COD }.str("reason")?.let { throw ApiError(400, it) }
        val useCoins = call.int("useCoins", 0)
        if (useCoins > user.int("coins")) throw ApiError(400, "You don't have enough coins")
        val notes = call.param("storeItems")?.let { JsonParser.parseString(it).asJsonArray.map { n -> n.asJsonObject } } ?: emptyList()

        val billId = nextId(store)
        val now = Instant.now()
        val itemTotal = pre.int("itemTotal")
        val postage = pre.int("postage")
        val voucherAmount = pre.int("voucherAmount")
        val redeem = call.int("redeem", 0)
        val discount = pre.int("discount")
        val payAmount = itemTotal + postage - discount - voucherAmount - redeem
        val preAmount = when (payment) { COD -> 0; PREPAY -> Math.ceil(payAmount * PREPAY_RATIO).toInt(); else -> payAmount }
        val status = if (payment == COD) TO_SHIP else UNPAID
        val orders = pre.arr("stores").map { it.asJsonObject }.map { s ->
            val storeId = s.long("storeId")
            val saleOrderId = nextId(store)
            val subTotal = s.int("subTotal")
            // the discounts are shared out by each store's part of the goods
            fun part(amount: Int) = if (itemTotal == 0) 0 else (amount * subTotal.toLong() / itemTotal).toInt()
            val share = part(voucherAmount + redeem)
            val saved = part(discount)
            val orderPay = subTotal + POSTAGE_PER_STORE - share - saved
            obj("saleOrderId" to saleOrderId, "billId" to billId, "userId" to userId, "code" to "SO$saleOrderId",
                "storeId" to storeId, "storeName" to s.str("name"), "status" to status, "state" to state(status),
                "payMethod" to payment, "paymentNature" to nature, "payStatus" to 1, "shipOrderId" to saleOrderId + 500000,
                // the pay channel chosen (by its id in the pre-order's payChannels, or its code), what the older details name as its payment method
                "payChannel" to call.param("payChannel")?.let { c -> pre.arr("payChannels").map { it.asJsonObject }.firstOrNull { it.str("id") == c }?.str("name") ?: c },
                "items" to s.arr("items").map { it.asJsonObject }.mapIndexed { i, g ->
                    obj("skuId" to g.long("skuId"), "listingId" to g.long("listingId"), "title" to g.str("title"), "spec" to g.str("spec"),
                        "image" to g.str("image"), "salePrice" to g.int("salePrice"), "count" to g.int("count"),
                        "shipOrderDetailId" to saleOrderId * 10 + i, "isAllowedComment" to false)
                },
                "itemTotal" to subTotal, "postage" to POSTAGE_PER_STORE, "payAmount" to orderPay,
                "preAmount" to (if (payment == COD) 0 else if (payment == PREPAY) Math.ceil(orderPay * PREPAY_RATIO).toInt() else orderPay),
                "voucherAmount" to share, "discount" to saved, "createdAt" to time(now), "address" to address,
                "note" to notes.firstOrNull { it.long("storeId") == storeId }?.str("remark"),
                "tracks" to listOf(obj("content" to "Order placed", "createdAt" to time(now))))
        }
        for (o in orders) store.seed.getAsJsonArray("orders").add(o)
        store.seed.getAsJsonArray("bills").add(obj("billId" to billId, "userId" to userId, "code" to "B$billId", "status" to status,
            "payStatus" to 1, "payMethod" to payment, "payAmount" to payAmount, "preAmount" to preAmount, "createdAt" to time(now),
            "createdEpoch" to now.epochSecond, "saleOrderIds" to orders.map { it.long("saleOrderId") },
            "voucherIds" to pre.arr("voucherIds"), "useCoins" to useCoins, "postage" to postage, "itemTotal" to itemTotal,
            "voucherAmount" to voucherAmount, "redeem" to redeem, "discount" to discount))
        // what the order takes: cart lines, vouchers, coins, stock
        val cartIds = items(call.param("skuItems")).map { it.long("itemId") }.filter { it > 0 }.toSet()
        store.cart(call.owner).removeAll { it.long("cartId") in cartIds }
        for (id in pre.arr("voucherIds")) VoucherApi.mine(store, userId).firstOrNull { it.long("voucherId") == id.asLong }?.addProperty("used", true)
        if (useCoins > 0) CoinsApi.change(store, user, -useCoins, "Used for order B$billId")
        for (o in orders) for (g in o.arr("items")) store.sku(g.asJsonObject.long("skuId"))?.second?.let { sku ->
            sku.addProperty("stock", sku.int("stock") - g.asJsonObject.int("count"))
        }
        return obj("preOrderId" to pre.long("preOrderId"), "billId" to billId, "timeCreated" to time(now), "redeem" to redeem,
            "voucherAmount" to voucherAmount, "postage" to postage, "discount" to discount, "itemTotal" to itemTotal, "orderTotal" to itemTotal + postage,
            "taxRate" to 0f, "taxSwitch" to false, "vat" to 0, "postageDiscount" to 0, "preAmount" to preAmount, "enableRedeem" to (redeem > 0),
            "notice" to emptyList<Any>(), "batchId" to billId, "code" to "B$billId", "regionId" to 0, "orderAmount" to payAmount,
            "dueAmount" to payAmount - preAmount, "coin" to useCoins)
    }

    // ---- the store of orders ----

    /**
     * Adds order-seed.json (vouchers, coins, top-up offers, cancel reasons) and the lists the
     * requests write (orders, bills, payments, ...) to [store] once; lists already there are added to.
     */
    fun seed(store: Store) {
        if (store.seed.has("orderSeedLoaded")) return
        store.seed.addProperty("orderSeedLoaded", true)
        val file = File(StubServer.defaultSeed().parentFile, "order-seed.json")
        for ((k, v) in JsonParser.parseString(file.readText()).asJsonObject.entrySet()) {
            val have = store.seed.get(k)
            if (have != null && have.isJsonArray && v.isJsonArray) have.asJsonArray.addAll(v.asJsonArray) else if (have == null) store.seed.add(k, v)
        }
        for (name in listOf("orders", "bills", "vouchers", "payments", "coinsLog", "topUps")) if (store.seed.get(name) == null) store.seed.add(name, JsonArray())
    }

    /** Registers a route of the order, pay, voucher, coins and review areas: the store it answers from (also after a reset) has their data. */
    fun route(server: StubServer, method: String, path: String, handler: (Call) -> Reply) =
        server.route(method, path) { call ->
            seed(call.store)
            handler(call)
        }

    fun nextId(store: Store): Long {
        val next = store.seed.get("nextOrderId")?.asLong ?: 10000L
        store.seed.addProperty("nextOrderId", next + 1)
        return next
    }

    fun time(t: Instant): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC).format(t)

    /** What AccountApi counts the order under. */
    private fun state(status: Int) = when (status) {
        UNPAID -> "pendingPayment"; TO_SHIP, 3 -> "pendingDispatch"; IN_TRANSIT -> "inTransit"; 7 -> "inDelivery"
        COMPLETED -> "noReviews"; else -> "cancelled"
    }

    fun setStatus(order: JsonObject, status: Int) {
        order.addProperty("status", status)
        order.addProperty("state", state(status))
        if (status == COMPLETED) order.arr("items").forEach { it.asJsonObject.addProperty("isAllowedComment", true) }
    }

    /** Confirming receipt: the order completed and signed for (the older list's Confirm Received too), the cash it pays on delivery paid. */
    fun receive(order: JsonObject) {
        setStatus(order, COMPLETED)
        if (order.int("payMethod") == PREPAY) order.addProperty("codPayStatus", 2)
        if (order.int("payMethod") == COD && order.int("payStatus") != 2) {
            order.addProperty("payStatus", 2)
            order.addProperty("paidAt", time(Instant.now()))
        }
        track(order, "Delivered and signed for")
    }

    fun track(order: JsonObject, content: String) {
        if (order.get("tracks") == null) order.add("tracks", JsonArray())
        order.getAsJsonArray("tracks").add(obj("content" to content, "createdAt" to time(Instant.now())))
    }

    fun allOrders(store: Store): List<JsonObject> = store.list("orders")

    /** The waybill number of order [o]'s parcel, as the order pages and the tracking page show it. */
    fun waybill(o: JsonObject) = "WB${o.long("shipOrderId")}"

    private fun saleOrders(call: Call): List<JsonObject> {
        val userId = call.requireUser().str("userId")
        return allOrders(call.store).filter { it.str("userId") == userId && !it.bool("deleted") }.sortedByDescending { it.long("saleOrderId") }
    }

    private fun bills(call: Call): List<JsonObject> {
        val userId = call.requireUser().str("userId")
        return call.store.list("bills").filter { it.str("userId") == userId }
    }

    fun billById(store: Store, billId: Long): JsonObject? = store.list("bills").firstOrNull { it.long("billId") == billId }

    fun bill(call: Call, billId: Long): JsonObject =
        bills(call).firstOrNull { it.long("billId") == billId } ?: throw ApiError(404, "This order does not exist")

    private fun saleOrder(call: Call, id: Long): JsonObject =
        saleOrders(call).firstOrNull { it.long("saleOrderId") == id } ?: throw ApiError(404, "This order does not exist")

    fun ordersOfBill(store: Store, bill: JsonObject): List<JsonObject> {
        val ids = bill.arr("saleOrderIds").map { it.asLong }.toSet()
        return allOrders(store).filter { it.long("saleOrderId") in ids }
    }

    /** Seconds left to pay an unpaid bill, counted from when it was placed. */
    fun leftTime(bill: JsonObject): Long =
        if (bill.int("status") != UNPAID) 0 else maxOf(0L, bill.long("createdEpoch") + PAY_WINDOW - Instant.now().epochSecond)

    /** Cancels an unpaid bill and its sale orders and gives back what it took (the older cancel_batch too). */
    fun cancel(store: Store, bill: JsonObject) {
        bill.addProperty("status", CANCELLED)
        for (o in ordersOfBill(store, bill)) setStatus(o, CANCELLED)
        release(store, bill)
    }

    /** Gives back what a cancelled bill took: coins, vouchers and stock. */
    private fun release(store: Store, bill: JsonObject) {
        val user = store.users.firstOrNull { it.str("userId") == bill.str("userId") } ?: return
        if (bill.int("useCoins") > 0) CoinsApi.change(store, user, bill.int("useCoins"), "Returned from cancelled order ${bill.str("code")}")
        for (id in bill.arr("voucherIds")) VoucherApi.mine(store, bill.str("userId")!!).firstOrNull { it.long("voucherId") == id.asLong }?.addProperty("used", false)
        for (o in ordersOfBill(store, bill)) for (g in o.arr("items")) store.sku(g.asJsonObject.long("skuId"))?.second?.let { sku ->
            sku.addProperty("stock", sku.int("stock") + g.asJsonObject.int("count"))
        }
    }

    private fun page(call: Call, list: List<JsonObject>): List<JsonObject> {
        val skip = call.int("skip", 0)
        val limit = call.int("limit", 20)
        return list.drop(skip).take(limit)
    }

    private fun cancelReasons(store: Store): List<JsonObject> = store.list("cancelReasons")

    private fun listItems(o: JsonObject) = o.arr("items")

    private fun billListItem(store: Store, bill: JsonObject): JsonObject {
        val orders = ordersOfBill(store, bill)
        return obj("code" to bill.str("code"), "items" to orders.flatMap { listItems(it).toList() }, "createdAt" to bill.str("createdAt"),
            "storeName" to orders.firstOrNull()?.str("storeName"), "storeId" to (orders.firstOrNull()?.long("storeId") ?: 0L),
            "billId" to bill.long("billId"), "payAmount" to bill.int("payAmount"), "preAmount" to bill.int("preAmount"),
            "payMethod" to bill.int("payMethod"), "saleOrderPayAmount" to bill.int("payAmount"), "saleOrderStatus" to UNPAID,
            "status" to UNPAID, "isAllowedDelete" to false, "saleOrderDeliveryType" to 2)
    }

    private fun saleListItem(o: JsonObject) = obj("code" to o.str("code"), "items" to listItems(o), "packageId" to o.long("shipOrderId"),
        "orderTrackingNumber" to waybill(o), "createdAt" to o.str("createdAt"), "saleOrderCode" to o.str("code"),
        "saleOrderCreatedAt" to o.str("createdAt"), "storeName" to o.str("storeName"), "storeId" to o.long("storeId"),
        "billId" to o.long("billId"), "saleOrderId" to o.long("saleOrderId"), "shipOrderId" to o.long("shipOrderId"),
        "payAmount" to o.int("payAmount"), "preAmount" to o.int("preAmount"), "payMethod" to o.int("payMethod"),
        "saleOrderPayAmount" to o.int("payAmount"), "applyAfterSale" to (o.int("status") == COMPLETED), "saleOrderStatus" to o.int("status"),
        "status" to o.int("status"), "isAllowedDelete" to (o.int("status") < 0), "isAllowedComment" to listItems(o).any { it.asJsonObject.bool("isAllowedComment") },
        "saleOrderDeliveryType" to 2)

    /** Whether what sale order [o] pays on delivery is paid: its payment, or a prepayment order's rest (codPayStatus; its 30% is the bill's payment). */
    fun deliveryPaid(o: JsonObject) = if (o.int("payMethod") == PREPAY) o.int("codPayStatus") == 2 else o.int("payStatus") == 2

    private fun payAmounts(o: JsonObject, paid: Boolean) = listOf(obj("name" to "Payment", "amount" to o.int("payAmount"), "paid" to paid))

    /** Whether sale order [o] pays on delivery: all of a cash-on-delivery order, the rest of a prepayment order once its 30% is in. */
    private fun onDelivery(o: JsonObject) = o.int("payMethod") == COD || (o.int("payMethod") == PREPAY && o.int("payStatus") == 2)

    /** What sale order [o] pays on delivery: the package state it has reached (1 pending ship, 2 in transit, 4 signed, -1 cancelled) and that payment's state. */
    private fun codPayment(o: JsonObject) = if (!onDelivery(o)) null else obj(
        "codPackageState" to when (o.int("status")) { TO_SHIP, 3 -> 1; COMPLETED -> 4; CANCELLED -> -1; else -> 2 },
        "codPaymentState" to (if (deliveryPaid(o)) 2 else 1), "isOnlinePay" to !deliveryPaid(o),
        "payChannels" to listOf(obj("id" to 5, "name" to "M-PESA", "isDefault" to true, "logo" to null)))

    /** The details of a sale order (status 2 and later) as OrderDetailsNetBean. */
    private fun saleDetails(call: Call, o: JsonObject): JsonObject {
        val bill = billById(call.store, o.long("billId"))
        val cod = o.int("payMethod") == COD
        return obj("saleOrderId" to o.long("saleOrderId"), "batchId" to o.long("billId"), "billId" to o.long("billId"), "storeId" to o.long("storeId"),
            "orderTrackingNumber" to waybill(o), "storeName" to o.str("storeName"), "storeIcon" to null,
            "status" to o.int("status"), "orderType" to 0, "voucherAmount" to o.int("voucherAmount"),
            "applyCancelStatus" to (o.getAsJsonObject("cancelApplication")?.int("applyCancelStatus") ?: 0), "code" to o.str("code"),
            "payStatus" to o.int("payStatus"), "createdAt" to o.str("createdAt"), "paidAt" to o.str("paidAt"), "address" to o.get("address"),
            "payMethod" to o.int("payMethod"), "itemTotal" to o.int("itemTotal"), "postage" to o.int("postage"), "discount" to o.int("discount"),
            "postageDiscount" to 0, "taxRate" to 0.0, "vat" to 0, "redeem" to 0, "items" to listItems(o), "stores" to null,
            "payAmount" to payAmounts(o, o.int("payStatus") == 2), "delivery" to emptyList<Any>(), "notice" to emptyList<Any>(),
            "orderId" to o.long("saleOrderId"), "saleOrderCode" to o.str("code"), "saleOrderCreatedAt" to o.str("createdAt"),
            "shipOrderId" to o.long("shipOrderId"), "cancelLeftTime" to (bill?.let { leftTime(it) } ?: 0L),
            "codPaid" to (if (onDelivery(o) && deliveryPaid(o)) o.int("payAmount") - o.int("preAmount") else 0),
            "onlinePaid" to (if (!cod && o.int("payStatus") == 2) o.int("payAmount") else 0),
            "preAmount" to o.int("preAmount"), "orderAmount" to o.int("payAmount"),
            "dueAmount" to (if (deliveryPaid(o)) 0 else o.int("payAmount") - o.int("preAmount")),
            "needPayAmount" to (if (o.int("payStatus") == 2) 0 else o.int("payAmount")), "prepaymentRatio" to PREPAY_RATIO,
            "codPayment" to codPayment(o),
            "codPackageStatusText" to null, "refundSlip" to null, "cancelApplication" to (o.get("cancelApplication")
                ?: if (o.int("status") == TO_SHIP || o.int("status") == 3) obj("applyCancelStatus" to 1) else null),
            "isSelfDelivery" to (o.getAsJsonObject("address")?.long("pickupStationId") ?: 0L > 0L))
    }

    /** The details of a bill: its goods by store and what is due (once paid, what its first order pays on delivery, as its own details). */
    private fun billDetails(call: Call, bill: JsonObject): JsonObject {
        val orders = ordersOfBill(call.store, bill)
        val first = orders.first()
        return obj("saleOrderId" to first.long("saleOrderId"), "batchId" to bill.long("billId"), "billId" to bill.long("billId"),
            "storeId" to first.long("storeId"), "storeName" to first.str("storeName"), "status" to bill.int("status"),
            "code" to bill.str("code"), "payStatus" to bill.int("payStatus"), "createdAt" to bill.str("createdAt"),
            "address" to first.get("address"), "payMethod" to bill.int("payMethod"), "itemTotal" to bill.int("itemTotal"),
            "postage" to bill.int("postage"), "discount" to bill.int("discount"), "voucherAmount" to bill.int("voucherAmount"), "redeem" to bill.int("redeem"),
            "items" to orders.flatMap { listItems(it).toList() },
            "stores" to orders.map { o ->
                obj("storeId" to o.long("storeId"), "saleOrderId" to o.long("saleOrderId"), "saleOrderCode" to o.str("code"),
                    "name" to o.str("storeName"), "items" to listItems(o), "preAmount" to o.int("preAmount"),
                    "dueAmount" to o.int("payAmount") - o.int("preAmount"), "subTotal" to o.int("itemTotal"))
            },
            "payAmount" to listOf(obj("name" to "Payment", "amount" to bill.int("payAmount"), "paid" to false)),
            "notice" to listOf("Please pay within 30 minutes, or the order will be cancelled."),
            "orderId" to bill.long("billId"), "shipOrderId" to 0, "cancelLeftTime" to leftTime(bill),
            "preAmount" to bill.int("preAmount"), "orderAmount" to bill.int("payAmount"),
            "dueAmount" to (if (orders.all { deliveryPaid(it) }) 0 else bill.int("payAmount") - bill.int("preAmount")), "needPayAmount" to bill.int("payAmount"),
            "prepaymentRatio" to PREPAY_RATIO, "codPayment" to codPayment(first))
    }
}
