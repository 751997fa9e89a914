/*
 * Stand-in API, the older coins pages (ui/store/MyCoinRewardsActivity, CoinRewardsActivity, CoinTaskListActivity and
 * ui/coin/CoinToCouponActivity with view/dialog/CoinExchangeDialog), answered from the same user's coins the newer coins
 * centre reads (CoinsApi): the balance, the coins used and those to withdraw, and the coins' rate (act=usercoins&op=info; a coin is
 * worth what the older withdrawal gives for it, old-seed.json's "withdraw" rate), the coin records ten a page, newest
 * first (act=coinsrecords&op=info, from the coins history), the coin tasks (act=coinsrewards&op=info, order-seed.json's
 * coinsTasks, each still to earn until the user earned it), today's check-in (act=coinsrewards&op=check), the seven-day
 * series (sign/periods) and checking in (/buyer/v1/{site}/sign: the day's coins added as the newer check-in adds them),
 * the check-in reminder (remind/sign, the subscription with source_type 1 the newer reminder keeps), and the vouchers
 * coins buy (voucher/top_exchanges and voucher/exchanges: order-seed.json's redeemVouchers with their voucher kinds);
 * an exchange (/buyer/v1/{site}/voucher/exchange) takes the coins and gives the voucher (VoucherApi.claim), or is
 * refused with too few coins.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Instant
import java.time.format.DateTimeFormatter

object OldCoinsApi {

    fun register(server: StubServer) {
        OldApi.php("usercoins", "info") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val used = -CoinsApi.log(call.store, user).filter { it.int("amount") < 0 }.sumOf { it.int("amount") }
            val rate = OldSeed.old(call.store).getAsJsonObject("withdraw").int("rate")
            OldApi.ok(call, obj("total" to user.int("coins").toString(), "total_new" to "-$used", "total_cashable" to user.int("coins").toString(),
                "exchange_rate" to (1.0 / rate).toString()))
        }

        OldApi.php("coinsrecords", "info") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("page", 10)
            val log = CoinsApi.log(call.store, user).sortedByDescending { it.long("id") }
            OldApi.ok(call, obj("list" to log.drop((page - 1) * size).take(size).map {
                obj("log_time" to shown(call.store, it.str("timeCreated")!!), "log_amount" to (if (it.int("amount") > 0) "+" else "") + it.int("amount"),
                    "log_type_name" to it.str("name"), "zf" to (it.int("amount") > 0))
            }), hasmore = log.size > page * size, pageTotal = (log.size + size - 1) / size)
        }

        OldApi.php("coinsrewards", "info") { call ->
            OrderApi.seed(call.store)
            val done = OldApi.user(call)?.let { u -> CoinsApi.log(call.store, u).mapNotNull { it.str("task") }.toSet() } ?: emptySet()
            OldApi.ok(call, call.store.list("coinsTasks").map { t ->
                obj("action_type" to (actions[t.str("code")] ?: t.str("code")), "title" to t.str("name"), "desc" to "Get ${t.int("amount")} coins",
                    "amount" to t.int("amount").toString(), "max" to t.int("amount").toString(), "reward_type" to "1", "only" to true, "earn" to (t.str("code") !in done), "type" to 1)
            })
        }

        OldApi.php("coinsrewards", "check") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val rewards = CoinsApi.rewards(call.store)
            val days = CoinsApi.streak(user)
            val today = CoinsApi.checkedInToday(user)
            val next = rewards[days % rewards.size]
            OldApi.ok(call, obj("is_sign" to if (today) 1 else 0, "continuous_is_sign" to if (today) 1 else 0, "continuous_rewards" to next,
                "rewards" to (if (today) rewards[days - 1] else next).toString()))
        }

        for (path in listOf("/buyer/v1/{site}/sign/periods", "/v1/{site}/sign/periods")) OldApi.path(server, path) { call ->
            OrderApi.seed(call.store)
            val user = OldApi.user(call)
            val rewards = CoinsApi.rewards(call.store)
            val today = user != null && CoinsApi.checkedInToday(user)
            val days = user?.let { CoinsApi.streak(it) }?.let { if (today) it else it % rewards.size } ?: 0
            OldApi.ok(call, obj("isRemind" to if (user != null && CoinsApi.reminder(call.store, user.str("userId")) != null) 1 else 0,
                "periods" to rewards.mapIndexed { i, coins ->
                    obj("desc" to "Day ${i + 1}", "get" to coins, "isSigned" to if (i < days) 1 else 0, "isToday" to if (i == (if (today) days - 1 else days)) 1 else 0)
                }))
        }

        OldApi.path(server, "/buyer/v1/{site}/sign") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.signedIn(call)
            if (CoinsApi.checkedInToday(user)) return@path OldApi.error("You have already checked in today")
            val rewards = CoinsApi.rewards(call.store)
            val days = CoinsApi.checkIn(call.store, user)
            OldApi.ok(call, obj("get" to rewards[days - 1].toString(), "next" to rewards[days % rewards.size].toString()))
        }

        OldApi.path(server, "/buyer/v1/{site}/remind/sign") { call ->
            val user = OldApi.signedIn(call)
            val list = ShoppingSeed.records(call.store, "subscriptions")
            val on = call.param("status") == "valid"
            val existing = CoinsApi.reminder(call.store, user.str("userId"))
            if (on && existing == null) list.add(obj("source_type" to "1", "is_subscribe" to true, "owner" to user.str("userId")))
            if (!on && existing != null) list.remove(existing)
            OldApi.ok(call, obj("status" to call.param("status")))
        }

        OldApi.path(server, "/v1/{site}/voucher/top_exchanges") { call ->
            OldApi.ok(call, exchanges(call, call.int("size", 3)))
        }

        OldApi.path(server, "/v1/{site}/voucher/exchanges") { call ->
            OldApi.ok(call, exchanges(call, Int.MAX_VALUE))
        }

        OldApi.path(server, "/buyer/v1/{site}/voucher/exchange") { call ->
            OrderApi.seed(call.store)
            val user = OldApi.signedIn(call)
            val r = call.store.list("redeemVouchers").firstOrNull { it.long("id").toString() == call.param("id") }
                ?: return@path OldApi.error("This reward is no longer available")
            if (user.int("coins") < r.int("points")) return@path OldApi.error("You don't have enough coins")
            val voucher = try {
                VoucherApi.claim(call.store, user, r.long("genId"))
            } catch (e: ApiError) {
                return@path OldApi.error(e.message ?: "This voucher can't be exchanged")
            }
            CoinsApi.change(call.store, user, -r.int("points"), "Exchanged for a voucher")
            OldApi.ok(call, obj("voucher_id" to voucher.long("voucherId").toString()))
        }
    }

    /** The older pages' task kinds, by the newer task's code where they name it otherwise. */
    private val actions = mapOf("bindEmail" to "verify_email")

    /** A time of the coins history as the older pages show it, in the shop's time zone. */
    private fun shown(store: Store, time: String) = Instant.parse(time).atZone(store.zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    /** The user's coins and the vouchers coins buy, as CoinCouponBean: each with what it costs, how many there are and how many are taken. */
    private fun exchanges(call: Call, size: Int): JsonObject {
        OrderApi.seed(call.store)
        val user = OldApi.user(call)
        return obj("coinsTotal" to (user?.int("coins") ?: 0), "vouchers" to call.store.list("redeemVouchers").take(size).mapNotNull { r ->
            VoucherApi.gen(call.store, r.long("genId"))?.let { gen ->
                val item = VoucherApi.genItem(call.store, gen, user?.str("userId"))
                obj("exchange_id" to r.long("id").toString(), "spend" to r.int("points").toString(), "voucher_t_id" to gen.long("genId").toString(),
                    "voucher_t_type" to gen.int("voucherType").toString(), "voucher_t_price" to gen.int("amount").toString(),
                    "voucher_t_limit" to gen.int("limitBillAmount").toString(), "voucher_use_name" to gen.str("notice"),
                    "count" to gen.int("total").toString(), "receive_count" to (gen.int("total") - item.int("remainNumber")).toString())
            }
        })
    }
}
