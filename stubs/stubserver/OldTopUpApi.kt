/*
 * Stand-in API, the older airtime top-up and its cashier result: the older top-up centre's
 * activity methods (group "airtime": the offers, the network a number belongs to, and placing a
 * top-up, answered with the cashier order the Garsatix pay home pays), and the cashier's answer
 * to "what became of this payment". Top-ups share the store's "topUps" with TopUpApi (same offers
 * from order-seed.json), so its cashier (/api/excashier.html) takes them; a top-up stays unpaid
 * until TopUpApi.markPaid, which only tests call.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Instant

object OldTopUpApi {

    fun register(server: StubServer) {
        OldApi.activity("config") { call -> OldApi.ok(call, obj("code" to 200, "message" to "", "data" to config(call.store).getAsJsonObject("airtime"))) }

        OldApi.activity("phoneTelco") { call ->
            val phone = OldApi.data(call).get("phone")?.asString.orEmpty().removePrefix("+")
            val callingCode = call.store.countries.firstOrNull { phone.startsWith(it.str("callingCode") ?: "-") }?.str("callingCode") ?: ""
            val telco = config(call.store).arr("telcos").map { it.asJsonObject }
                .firstOrNull { t -> t.arr("prefixes").any { phone.removePrefix(callingCode).trimStart('0').startsWith(it.asString) } }
            OldApi.ok(call, if (telco == null) obj("code" to 400, "message" to "This number is not supported")
                else obj("code" to 200, "message" to "", "data" to telco.str("name")))
        }

        OldApi.activity("topUp") { call ->
            val user = OldApi.signedIn(call)
            val data = OldApi.data(call)
            val airtime = config(call.store).getAsJsonObject("airtime")
            val amount = data.get("amount")?.asString?.toIntOrNull() ?: 0
            val account = data.get("account")?.asString.orEmpty()
            if (amount < airtime.int("min") || amount > airtime.int("max")) return@activity OldApi.ok(call, obj("code" to 400, "message" to "Amount must be ${airtime.int("min")} to ${airtime.int("max")}"))
            if (account.isBlank()) return@activity OldApi.ok(call, obj("code" to 400, "message" to "Please enter the top up phone number"))
            val discount = airtime.arr("discounts").map { it.asJsonObject }.firstOrNull { amount >= it.int("min") && amount <= it.int("max") }
            val pay = Math.floor(amount * (discount?.get("discount")?.asDouble ?: 1.0)).toInt()
            val o = obj("merchantOrderNo" to "TU" + OrderApi.nextId(call.store), "type" to 1, "userId" to user.str("userId"), "account" to account,
                "amount" to amount, "payAmount" to pay, "description" to "Airtime $amount", "country" to data.get("country")?.asString,
                "createTime" to Instant.now().epochSecond, "paid" to false, "cancelled" to false)
            call.store.seed.getAsJsonArray("topUps").add(o)
            OldApi.ok(call, obj("code" to 200, "message" to "", "data" to obj("paymentRequestUrl" to "${call.base}/api/excashier.html",
                "version" to "1.0", "merchantId" to "M100", "signType" to "MD5", "sign" to "unsigned", "mobile" to account,
                "notifyUrl" to "${call.base}/topUp/notify", "returnUrl" to "${call.base}/topUp/return", "paymentMethod" to "OP",
                "merchantOrderNo" to o.str("merchantOrderNo"), "amount" to pay * 100, "sourceType" to "APP", "currency" to "KES",
                "channels" to "MPESA", "buyerId" to user.str("userId"), "expirationTime" to "1800")))
        }

        // The cashier's payment state of an order (PayResultBean), answered without the wrapper.
        server.route("POST", "/api/queryExcashierOrder.htm") { call ->
            val o = call.store.also { OrderApi.seed(it) }.list("topUps").firstOrNull { it.str("merchantOrderNo") == call.param("merchantOrderNo") }
                ?: return@route call.raw(obj("errorCode" to "ORDER_NOT_FOUND", "errorMsg" to "No such order", "paymentStatus" to "Failed"))
            call.raw(obj("merchantOrderNo" to o.str("merchantOrderNo"), "merchantId" to call.param("merchantId"), "excashierOrderId" to o.str("paymentId"),
                "amount" to o.int("payAmount").toString(), "paymentStatus" to if (o.bool("paid")) "Successful" else "WaitPayment", "signType" to "MD5"))
        }
    }

    /** The top-up offers; the order seed is loaded into a store a reset started anew. */
    private fun config(store: Store): JsonObject = store.also { OrderApi.seed(it) }.seed.getAsJsonObject("topUp")
}
