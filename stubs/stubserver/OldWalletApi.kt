/*
 * Stand-in API, the older coins-to-airtime withdrawal and instalment (Polepole) payments: the
 * phone the airtime goes to, the coins the user can withdraw and the amounts offered, a withdrawal
 * (the coins are taken off the user's balance, written in their coins history, and the airtime is
 * recorded as a top-up to the phone), the withdrawal history, the contacts' top-up records
 * (invited contacts, seeded in old-seed.json, and the airtime top-ups), and an order's
 * instalments paid so far. Instalments are paid only through [payInstalment], which only tests
 * call: the stand-in answers unpaid otherwise.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object OldWalletApi {

    fun register(server: StubServer) {
        OldApi.php("getwithdrawwalletinfo", "index") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            OldApi.ok(call, obj("accountName" to user.str("phone")))
        }

        OldApi.path(server, "/buyer/v1/{site}/cash/cashable") { call ->
            val user = OldApi.signedIn(call)
            val w = withdraw(call.store)
            val amounts = w.arr("amounts").map { it.asJsonObject }
            OldApi.ok(call, obj("cashable" to user.int("coins"), "withdrawalRate" to w.int("rate"), "rules" to w.str("rules"),
                "withdrawalAble" to if (amounts.any { user.int("coins") >= it.int("spend") }) 1 else 0, "amountList" to amounts))
        }

        OldApi.path(server, "/buyer/v1/{site}/cash/withdraw") { call ->
            val user = OldApi.signedIn(call)
            val amount = withdraw(call.store).arr("amounts").map { it.asJsonObject }.firstOrNull { it.str("get") == call.param("amount") }
                ?: return@path OldApi.error("Please choose an amount")
            if (user.int("coins") < amount.int("spend")) return@path reply(call, 1004, "Not enough coins to withdraw")
            OrderApi.seed(call.store)
            CoinsApi.change(call.store, user, -amount.int("spend"), "Withdrawn as airtime")
            OldSeed.records(call.store, "withdrawals").add(obj("userId" to user.str("userId"), "spend" to amount.str("spend"),
                "get" to amount.str("get"), "mobile" to user.str("phone"),
                "dateTime" to LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))))
            reply(call, 200, "KSh ${amount.str("get")} airtime is on its way to ${user.str("phone")}")
        }

        OldApi.path(server, "/buyer/v1/{site}/cash/withdrawLogs") { call ->
            val mine = withdrawals(call)
            val page = call.int("page", 1).coerceAtLeast(1)
            OldApi.ok(call, obj("list" to mine.drop((page - 1) * 10).take(10), "hasmore" to (mine.size > page * 10),
                "totalPage" to (mine.size + 9) / 10, "withdrawTotal" to mine.sumOf { it.int("get") }))
        }

        OldApi.path(server, "/buyer/v1/{site}/topup_list") { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, OldSeed.old(call.store).arr("invitedContacts").map { it.asJsonObject }.filter { it.str("userId") == user.str("userId") })
        }

        OldApi.path(server, "/buyer/v1/{site}/top_up_list") { call ->
            OldApi.ok(call, withdrawals(call).map { obj("add_time" to it.str("dateTime"), "amount" to it.str("get"), "top_up_state" to "1", "topup_mobile" to it.str("mobile")) })
        }

        OldApi.path(server, "/{site}/v1/user/payAmountList") { call ->
            OldApi.signedIn(call)
            OldApi.ok(call, OldSeed.records(call.store, "instalments").map { it.asJsonObject }.filter { it.str("order_sn") == call.param("order_sn") })
        }
    }

    /** Records an instalment of [amount] paid on order [orderSn], as the payment notice would. Only tests call this. */
    fun payInstalment(store: Store, orderSn: String, amount: String) {
        OldSeed.load(store)
        OldSeed.records(store, "instalments").add(obj("order_sn" to orderSn, "checkout_amount" to amount,
            "add_time" to (System.currentTimeMillis() / 1000).toString()))
    }

    private fun withdraw(store: Store): JsonObject = OldSeed.old(store).getAsJsonObject("withdraw")

    private fun withdrawals(call: Call): List<JsonObject> {
        val user = OldApi.signedIn(call)
        return OldSeed.records(call.store, "withdrawals").map { it.asJsonObject }.filter { it.str("userId") == user.str("userId") }.reversed()
    }

    /** The older answer with a code of its own and the message the page shows. */
    private fun reply(call: Call, code: Int, message: String): Reply =
        Reply(200, StubServer.gson.toJson(obj("code" to code, "datas" to null, "message" to message, "error" to if (code == 200) null else message)))
}
