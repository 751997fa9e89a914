/*
 * Stand-in API, top-up area: airtime and data bundle offers of the caller's country, the network of
 * a phone number, creating a top-up order (then paid through the cashier stand-in below), its
 * status, cancelling it, the records and the details (the channel paid through by its name). Offers
 * come from "topUp" in order-seed.json; orders live in the store under "topUps". The cashier answers
 * like a gateway that has not been paid: it lists the M-Pesa push and the channels paid offline by
 * paybill, it takes the M-Pesa push, and a top-up stays "Created"
 * until a test's own call sets it paid (markPaid).
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Instant

object TopUpApi {

    /** Airtime record status: 1 created, 4 successful, 8 cancelled. Data order status: 1 created, 3 success, 5 cancelled. */
    private const val CREATED = 1

    fun register(server: StubServer) {
        OrderApi.route(server, "GET", "/topUp/airtime/config") { call ->
            call.requireUser()
            call.ok(config(call).getAsJsonObject("airtime"))
        }

        OrderApi.route(server, "GET", "/topUp/topUpData/config") { call ->
            call.requireUser()
            call.ok(config(call).getAsJsonObject("data"))
        }

        // AppApiService.airtimePhoneTelco: the network the number belongs to, by its prefix.
        OrderApi.route(server, "GET", "/topUp/country/phone/telco") { call ->
            // The app sends the number with its country's calling code in front (code: three-letter country code).
            val callingCode = call.store.countries.firstOrNull { it.str("threeDigitCode") == call.param("code") }?.str("callingCode") ?: ""
            val phone = call.param("phone")?.removePrefix(callingCode)?.trimStart('0') ?: throw ApiError(400, "Please enter the phone number")
            val telco = config(call).arr("telcos").map { it.asJsonObject }
                .firstOrNull { t -> t.arr("prefixes").any { phone.startsWith(it.asString) } }
                ?: throw ApiError(400, "This number is not supported")
            call.ok(telco.str("name"))
        }

        // AppApiService.createAirtimeOrder: country, amount, account, userId and the chosen offer.
        OrderApi.route(server, "POST", "/topUp/airtime/v2/topUp") { call ->
            val user = call.requireUser()
            val airtime = config(call).getAsJsonObject("airtime")
            val amount = call.param("amount")?.toIntOrNull() ?: throw ApiError(400, "Please enter the top up amount")
            if (amount < airtime.int("min") || amount > airtime.int("max")) throw ApiError(400, "Amount must be ${airtime.int("min")} to ${airtime.int("max")}")
            val account = call.param("account")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Please enter the top up phone number")
            val discount = airtime.arr("discounts").map { it.asJsonObject }.firstOrNull { amount >= it.int("min") && amount <= it.int("max") }
            val pay = Math.floor(amount * (discount?.get("discount")?.asDouble ?: 1.0)).toInt()
            val order = create(call, user, 1, account, amount, pay, "Airtime $amount")
            call.ok(payInfo(call, order))
        }

        // AppApiService.dataTopUpOrder: JSON with the bundle (itemId), the account and the country.
        OrderApi.route(server, "POST", "/topUp/topUpData/createTopUpDataOrder") { call ->
            val user = call.requireUser()
            val body = call.json().asJsonObject
            val id = body.str("itemId")?.toIntOrNull() ?: throw ApiError(400, "Please choose a bundle")
            val bundle = listOf("day", "week", "month").flatMap { config(call).getAsJsonObject("data").arr(it).map { b -> b.asJsonObject } }
                .firstOrNull { it.int("id") == id } ?: throw ApiError(404, "This bundle is no longer offered")
            val account = body.str("account")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Please enter the top up phone number")
            val order = create(call, user, 2, account, bundle.int("amount"), bundle.int("amount"), bundle.str("dataName") ?: "Data bundle")
            call.ok(payInfo(call, order))
        }

        // both cancels answer the cancelled order (the app reads ApiResponse<Any>, whose data may not be null)
        OrderApi.route(server, "POST", "/topUp/airtime/cancelTopUp") { call ->
            val o = order(call, call.param("orderNo"))
            cancel(o)
            call.ok(obj("orderNo" to o.str("merchantOrderNo"), "status" to airtimeStatus(o)))
        }

        OrderApi.route(server, "GET", "/topUp/topUpData/cancelOrder") { call ->
            val o = order(call, call.param("orderId"))
            cancel(o)
            call.ok(dataRecord(call.store, o))
        }

        OrderApi.route(server, "GET", "/topUp/airtime/record") { call ->
            val o = order(call, call.param("id"))
            call.ok(obj("id" to o.str("merchantOrderNo"), "paymentMethod" to channelName(call.store, o.str("channel")), "description" to o.str("description"),
                "account" to o.str("account"), "amount" to o.int("amount"), "paymentAmount" to o.int("payAmount"),
                "userId" to o.str("userId"), "remark" to null, "createTime" to o.long("createTime"), "paymentTime" to o.long("payTime"),
                "completeTime" to o.long("payTime"), "status" to airtimeStatus(o), "updateTime" to o.long("createTime"), "type" to 1,
                "country" to o.str("country"), "paymentId" to o.str("paymentId"), "topUpNo" to o.str("merchantOrderNo")))
        }

        OrderApi.route(server, "GET", "/topUp/topUpData/topUpDataDetail") { call ->
            val o = order(call, call.param("orderId"))
            call.ok(dataRecord(call.store, o))
        }

        OrderApi.route(server, "POST", "/topUp/airtime/record/list") { call ->
            val list = orders(call, 1)
            val page = call.int("page", 1)
            val limit = call.int("limit", 20)
            call.ok(obj("total" to list.size, "size" to limit, "current" to page, "pages" to (list.size + limit - 1) / limit,
                "records" to list.drop((page - 1) * limit).take(limit).map { o ->
                    obj("itemType" to 1, "id" to o.str("merchantOrderNo"), "paymentMethod" to channelName(call.store, o.str("channel")), "amount" to o.int("amount"),
                        "paymentAmount" to o.int("payAmount"), "createTime" to o.long("createTime"), "status" to airtimeStatus(o), "type" to 1,
                        "month" to null, "recordType" to 1, "description" to o.str("description"))
                }))
        }

        OrderApi.route(server, "GET", "/topUp/topUpData/topUpDataList") { call ->
            val list = orders(call, 2)
            val page = call.int("page", 1)
            val size = call.int("size", 20)
            call.ok(obj("current" to page, "pages" to (list.size + size - 1) / size, "records" to list.drop((page - 1) * size).take(size).map { dataRecord(call.store, it) }))
        }

        OrderApi.route(server, "GET", "/topUp/payment/queryPaymentStatus") { call ->
            val o = order(call, call.param("merchantOrderNo"))
            call.ok(obj("amount" to o.int("payAmount").toString(), "merchantOrderNo" to o.str("merchantOrderNo"),
                "merchantId" to "M100", "excashierOrderId" to o.str("paymentId"), "errorCode" to null, "errorMsg" to null,
                "paymentStatus" to (if (o.bool("paid")) "Successful" else if (o.bool("cancelled")) "Failed" else "WaitPayment"),
                "paymentTime" to (if (o.bool("paid")) OrderApi.time(Instant.ofEpochSecond(o.long("payTime"))) else null),
                "sign" to null, "signType" to "MD5"))
        }

        // DataApiService.createTopUpPayOrder: the cashier order for a top-up; answered without the wrapper.
        OrderApi.route(server, "POST", "/api/excashier.html") { call ->
            val o = call.store.list("topUps").firstOrNull { it.str("merchantOrderNo") == call.param("merchantOrderNo") }
                ?: return@route call.raw(obj("errorCode" to "ORDER_NOT_FOUND", "status" to "FAIL"))
            val paySn = "T" + OrderApi.nextId(call.store)
            o.addProperty("paymentId", paySn)
            call.raw(obj("orderId" to paySn, "merchantId" to call.param("merchantId"), "merchantOrderNo" to o.str("merchantOrderNo"),
                "paymentMethod" to call.param("paymentMethod"), "currency" to call.param("currency"), "payAmount" to o.int("payAmount") * 100.0,
                "status" to "CREATED", "sign" to null, "signType" to "MD5", "errorCode" to null,
                "bizContent" to obj("ofChannels" to offlineChannels(call, paySn), "opChannels" to listOf(
                    obj("channelCode" to "MPESA", "displayName" to "M-PESA", "paySN" to paySn, "orgCode" to "MPESA", "payBill" to PayApi.PAYBILL,
                        "channelParam" to emptyList<Any>(), "callBackUrl" to "${call.base}/api/excashier/push", "channelLogo" to null)))))
        }

        // The cashier's M-Pesa push to the payer's phone (PayHomeDialogFragment, to the channel's callBackUrl): the
        // channel and phone are kept on the top-up, which stays unpaid (the gateway's notice is only a test's markPaid).
        OrderApi.route(server, "POST", "/api/excashier/push") { call ->
            val o = call.store.list("topUps").firstOrNull { it.str("paymentId") != null && it.str("paymentId") == call.param("orderId") }
                ?: return@route call.raw(obj("errorCode" to "ORDER_NOT_FOUND", "status" to "FAIL"))
            val phone = call.param("mobile")?.takeIf { it.isNotBlank() } ?: return@route call.raw(obj("errorCode" to "MOBILE_REQUIRED", "status" to "FAIL"))
            o.addProperty("channel", call.param("channelCode"))
            o.addProperty("pushedTo", phone)
            call.raw(obj("orderId" to o.str("paymentId"), "merchantOrderNo" to o.str("merchantOrderNo"), "status" to "PROCESSING", "errorCode" to null))
        }

        // DataApiService.topUpPay: the channel, phone and (for the wallet) password for the cashier order.
        OrderApi.route(server, "POST", "/topUp/payment/submitPayment") { call ->
            val o = order(call, call.param("merchantOrderNo"))
            if (o.str("paymentId") != call.param("orderId")) throw ApiError(400, "No such payment")
            o.addProperty("channel", call.param("channelCode"))
            call.ok(null)
        }
    }

    /** The offers (order-seed.json, loaded by OrderApi.route into the store of each call, also after a reset). */
    private fun config(call: Call): JsonObject = call.store.seed.getAsJsonObject("topUp")

    private fun create(call: Call, user: JsonObject, type: Int, account: String, amount: Int, pay: Int, description: String): JsonObject {
        val no = "TU" + OrderApi.nextId(call.store)
        val o = obj("merchantOrderNo" to no, "type" to type, "userId" to user.str("userId"), "account" to account, "amount" to amount,
            "payAmount" to pay, "description" to description, "country" to call.param("country"), "createTime" to Instant.now().epochSecond,
            "paid" to false, "cancelled" to false)
        call.store.seed.getAsJsonArray("topUps").add(o)
        return o
    }

    /** The order as the pay step reads it (TopUpPayOrderInfoBean); amounts in cents. */
    private fun payInfo(call: Call, o: JsonObject) = obj("paymentRequestUrl" to "${call.base}/api/excashier.html", "version" to "1.0",
        "merchantId" to "M100", "signType" to "MD5", "sign" to "unsigned", "mobile" to o.str("account"),
        "notifyUrl" to "${call.base}/topUp/notify", "returnUrl" to "${call.base}/topUp/return", "paymentMethod" to "OP",
        "merchantOrderNo" to o.str("merchantOrderNo"), "amount" to o.int("payAmount") * 100, "sourceType" to "APP",
        "currency" to call.currency,
        "channels" to channelCodes(call), "buyerId" to o.str("userId"), "expirationTime" to "1800", "remark" to null, "postData" to null)

    /**
     * The channels of the caller's country paid offline, by paybill with the cashier order as the account number, as the
     * older pay home lists them (PayChannelItemBean): M-Pesa and Airtel Money, each with its business number and logo; the
     * older order payment list (OldOrderApi) offers the same.
     */
    fun offlineChannels(call: Call, paySn: String) = countryChannels(call)
        .filter { c -> c.str("orgCode") in PAYBILLS }
        .map { c -> obj("channelCode" to c.str("channelCode"), "displayName" to c.str("channelName"), "orgCode" to c.str("orgCode"),
            "payBill" to PAYBILLS[c.str("orgCode")], "paySN" to paySn, "channelParam" to emptyList<Any>(), "callBackUrl" to null,
            "channelLogo" to "${call.base}/img/channel-${c.str("orgCode")!!.lowercase()}.png") }

    /** The business numbers of the channels paid offline. */
    private val PAYBILLS = mapOf("MPESA" to PayApi.PAYBILL, "AIRTEL" to "ELROTIA")

    /** The codes of the pay channels of the caller's country, comma-separated, as PayManager filters the cashier's list by. */
    private fun channelCodes(call: Call) = countryChannels(call).joinToString(",") { it.str("channelCode") ?: "" }

    /** The pay channels of the caller's country (those naming no country serve all). */
    fun countryChannels(call: Call) = call.store.list("payChannels")
        .filter { c -> c.arr("countries").let { cs -> cs.size() == 0 || cs.any { it.asString == call.regionCode } } }

    private fun orders(call: Call, type: Int): List<JsonObject> {
        val userId = call.requireUser().str("userId")
        return call.store.list("topUps").filter { it.str("userId") == userId && it.int("type") == type }.sortedByDescending { it.long("createTime") }
    }

    private fun order(call: Call, no: String?): JsonObject {
        val userId = call.requireUser().str("userId")
        return call.store.list("topUps").firstOrNull { it.str("merchantOrderNo") == no && it.str("userId") == userId }
            ?: throw ApiError(404, "This top-up does not exist")
    }

    private fun cancel(o: JsonObject) {
        if (o.bool("paid")) throw ApiError(400, "This top-up has been paid")
        o.addProperty("cancelled", true)
    }

    /** The name of the pay channel a top-up went through (by its channel or org code), as the pages show it. */
    private fun channelName(store: Store, code: String?): String? =
        store.list("payChannels").firstOrNull { it.str("channelCode") == code || it.str("orgCode") == code }?.str("channelName") ?: code

    private fun airtimeStatus(o: JsonObject) = when { o.bool("paid") -> 4; o.bool("cancelled") -> 8; else -> CREATED }

    private fun dataRecord(store: Store, o: JsonObject) = obj("dataName" to o.str("description"),
        "orderStatus" to (when { o.bool("paid") -> 3; o.bool("cancelled") -> 5; else -> CREATED }), "payStatus" to (if (o.bool("paid")) 2 else 1),
        "createTime" to o.long("createTime"), "paymentMethod" to channelName(store, o.str("channel")), "description" to o.str("description"),
        "account" to o.str("account"), "amount" to o.int("amount"), "payAmount" to o.int("payAmount"), "payTime" to o.long("payTime"),
        "completeTime" to o.long("payTime"), "orderId" to o.str("merchantOrderNo"))

    /** Marks a top-up paid, as the gateway's notice would. Only tests call this. */
    fun markPaid(store: Store, merchantOrderNo: String) {
        val o = store.list("topUps").firstOrNull { it.str("merchantOrderNo") == merchantOrderNo } ?: throw IllegalArgumentException("no top-up $merchantOrderNo")
        o.addProperty("paid", true)
        o.addProperty("payTime", Instant.now().epochSecond)
    }
}
