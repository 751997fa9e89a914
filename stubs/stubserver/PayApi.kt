/*
 * Stand-in API, order payment: the pay methods of a bill, paying a bill or the cash-on-delivery part
 * of a sale order through a channel, the payment status, the cashier page a channel opens, the
 * wallet, and the pay SDK's channel list (channels from "payChannels" in order-seed.json). Like a payment gateway it takes the request and hands back what to pay where (an M-Pesa
 * paybill and reference, or a cashier link); nothing here ever pays. A bill stays unpaid until a
 * test's own call sets it paid (markPaid).
 */
package stubserver


object PayApi {

    /** The M-Pesa paybill number the app shows for every payment. */
    const val PAYBILL = "247247"

    fun register(server: StubServer) {
        // DataApiService.getPayMethod: the methods a placed bill may still be paid with.
        OrderApi.route(server, "GET", "/payment-methods") { call ->
            val bill = OrderApi.bill(call, call.param("bill_id")?.toLongOrNull() ?: 0L)
            val cod = bill.int("payMethod") == OrderApi.COD
            call.ok(obj("payMethods" to listOf(
                obj("id" to 1, "paymentNature" to 1, "name" to "Pay online", "available" to 1, "isDefault" to !cod, "reasonType" to 0, "logo" to 0),
                obj("id" to 1, "paymentNature" to 2, "name" to "Ask a friend to pay", "available" to 1, "isDefault" to false, "reasonType" to 0, "logo" to 0)
            )))
        }

        // AppApiService.payOrder / payBillOrder (form: payCode, phone, email, password, sdkType, or the COD
        // paymentStage 2 with saleOrderId) and onlinePay (JSON: paymentStage, saleOrderId, payChannel).
        OrderApi.route(server, "POST", "/bill-order-pay/{bill_id}") { call ->
            val bill = OrderApi.bill(call, call.pathLong("bill_id"))
            val body = if (call.form.isEmpty()) call.json().takeIf { it.isJsonObject }?.asJsonObject else null
            fun field(name: String) = call.param(name) ?: body?.str(name)
            val codStage = field("paymentStage") == "2"
            val amount = if (codStage) {
                val order = OrderApi.ordersOfBill(call.store, bill).firstOrNull { it.long("saleOrderId") == field("saleOrderId")?.toLongOrNull() }
                    ?: throw ApiError(404, "This order does not exist")
                if (OrderApi.deliveryPaid(order)) throw ApiError(7800, "This order has been paid")
                order.int("payAmount") - order.int("preAmount")
            } else {
                if (bill.int("payStatus") == 2) throw ApiError(7800, "This order has been paid")
                if (bill.int("status") != OrderApi.UNPAID) throw ApiError(400, "This order can no longer be paid")
                bill.int("preAmount")
            }
            val code = field("payCode") ?: field("payChannel") ?: throw ApiError(400, "Please choose a pay channel")
            val phone = field("phone")
            if (code == "MPESA" && phone.isNullOrBlank()) throw ApiError(400, "Please enter your M-Pesa phone number")
            val paySn = "P" + OrderApi.nextId(call.store)
            call.store.seed.getAsJsonArray("payments").add(obj("paySn" to paySn, "billId" to bill.long("billId"),
                "saleOrderId" to field("saleOrderId")?.toLongOrNull(), "channel" to code, "phone" to phone, "amount" to amount))
            val cashier = "${call.base}/pay/cashier/$paySn"
            call.ok(obj("orderPaymentInterval" to 3.0, "payAmount" to amount.toDouble(), "paymentAction" to 1,
                "cancelLeftTime" to OrderApi.leftTime(bill), "gatewayUrl" to cashier, "payGateway" to 1, "garsaTix" to null,
                "sdk" to obj("channelUrl" to (if (code == "MPESA") "" else cashier), "amount" to amount, "paySn" to paySn,
                    "accountNo" to PAYBILL, "requestParamsStr" to "paySn=$paySn&amount=$amount")))
        }

        // AppApiService.checkOrderStatus: 1 unpaid, 2 paid; with paymentStage 2 the COD part of one sale order.
        OrderApi.route(server, "GET", "/bill-order-pay/{bill_id}") { call ->
            val bill = OrderApi.bill(call, call.pathLong("bill_id"))
            val orders = OrderApi.ordersOfBill(call.store, bill)
            val status = if (call.param("paymentStage") == "2") {
                orders.firstOrNull { it.long("saleOrderId") == call.param("saleOrderId")?.toLongOrNull() }?.let { if (OrderApi.deliveryPaid(it)) 2 else 1 } ?: 1
            } else bill.int("payStatus")
            call.ok(obj("payStatus" to status, "saleOrderList" to orders.map { obj("code" to it.str("code")) }))
        }

        OrderApi.route(server, "POST", "/bill-order-pay/{bill_id}/bkash") { call ->
            val bill = OrderApi.bill(call, call.path("bill_id").toLong())
            Reply(200, "<html><body><p>Pay ${bill.int("preAmount")} for order ${bill.str("code")} with bKash.</p></body></html>".toByteArray(), "text/html; charset=utf-8")
        }

        // The cashier page a channel link opens (the older web pay posts to it): what is to be paid, and that it is still waiting.
        for (m in listOf("GET", "POST")) OrderApi.route(server, m, "/pay/cashier/{paySn}") { call ->
            val p = call.store.list("payments").firstOrNull { it.str("paySn") == call.path("paySn") } ?: throw ApiError(404, "No such payment")
            val bill = OrderApi.billById(call.store, p.long("billId"))
            val paid = bill?.int("payStatus") == 2
            Reply(200, ("<html><head><title>Cashier</title></head><body><h3>Order ${bill?.str("code")}</h3>" +
                "<p>Amount: ${p.int("amount")} via ${p.str("channel")}</p><p>${if (paid) "Paid" else "Waiting for payment"}</p></body></html>").toByteArray(),
                "text/html; charset=utf-8")
        }

        // The pay SDK's channel list (LPChannelTask, JSON body with countryCode, currency, page), in
        // the SDK's own wrapper: code 200 and data.channels.
        OrderApi.route(server, "POST", "/v2/open/getChannelList") { call ->
            val country = call.json().asJsonObject.str("countryCode")
            val channels = call.store.list("payChannels").filter { c -> c.arr("countries").any { it.asString == country } || c.arr("countries").size() == 0 }
            Reply(200, StubServer.gson.toJson(obj("code" to 200, "msg" to "success", "data" to obj("channels" to channels.map { c ->
                c.deepCopy().apply { remove("countries") }
            }))))
        }

        OrderApi.route(server, "GET", "/wallet") { call ->
            val user = call.requireUser()
            call.ok(obj("initialized" to user.bool("walletInitialized"), "balance" to user.int("walletBalance").toDouble()))
        }

        OrderApi.route(server, "GET", "/wallet-param") { call ->
            val user = call.requireUser()
            call.ok(obj("wallet_url" to "${call.base}/pay/wallet", "param" to obj("userId" to user.str("userId"))))
        }

        OrderApi.route(server, "POST", "/pay/wallet") { _ ->
            Reply(200, "<html><head><title>Wallet</title></head><body><p>Wallet</p></body></html>".toByteArray(), "text/html; charset=utf-8")
        }
    }

    /**
     * Marks a bill paid, as the gateway's notice would: its sale orders move on to be shipped (a
     * cash-on-delivery sale order marks its own delivery payment paid instead, a prepayment order the
     * rest it pays on delivery). Only tests call this.
     */
    fun markPaid(store: Store, billId: Long, saleOrderId: Long? = null) {
        val bill = OrderApi.billById(store, billId) ?: throw IllegalArgumentException("no bill $billId")
        val now = OrderApi.time(java.time.Instant.now())
        for (o in OrderApi.ordersOfBill(store, bill)) {
            if (saleOrderId != null && o.long("saleOrderId") != saleOrderId) continue
            if (saleOrderId != null && o.int("payMethod") == OrderApi.PREPAY) {
                o.addProperty("codPayStatus", 2)
                OrderApi.track(o, "Payment received")
                continue
            }
            o.addProperty("payStatus", 2)
            o.addProperty("paidAt", now)
            if (o.int("status") == OrderApi.UNPAID) OrderApi.setStatus(o, OrderApi.TO_SHIP)
            OrderApi.track(o, "Payment received")
        }
        if (saleOrderId == null) {
            bill.addProperty("payStatus", 2)
            if (bill.int("status") == OrderApi.UNPAID) bill.addProperty("status", OrderApi.TO_SHIP)
        }
    }
}
