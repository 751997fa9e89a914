/*
 * Stand-in API, coins area: the caller's coins balance and its history, the daily check-in (a
 * seven-day series of rewards that restarts after a missed day), coin tasks (earned once their coins stand in the history: each
 * review's; once a member: an e-mail bound, a friend signed up by the member's invite code), the vouchers coins can be exchanged
 * for, and the coins a review earns. The check-in reminder is the subscription with
 * source_type 1 that PUT /subscription (FlashSaleApi) keeps. Balances and check-ins are kept on the user in
 * the store ("coins", "lastCheckIn", "checkInDays"); the history under "coinsLog".
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate

object CoinsApi {

    fun register(server: StubServer) {
        // AppApiService.getCheckInInfo and getCoinsDailyBonusStatus: the series and whether today is done.
        OrderApi.route(server, "GET", "/checkin") { call ->
            val user = call.requireUser()
            val days = streak(user)
            call.ok(obj("checkin_type" to 1, "effective_days" to days, "today" to checkedInToday(user),
                "is_subscribed" to (reminder(call.store, call.owner) != null),
                "rewards" to rewards(call.store).mapIndexed { i, coins ->
                    obj("days" to i + 1, "is_earned" to (i < days), "params" to coins.toString(), "type" to 1)
                }))
        }

        OrderApi.route(server, "POST", "/checkin") { call ->
            val user = call.requireUser()
            if (checkedInToday(user)) throw ApiError(400, "You have already checked in today")
            val days = checkIn(call.store, user)
            val bonus = rewards(call.store)[days - 1]
            call.ok(obj("bonus" to bonus, "reward" to obj("days" to days, "is_earned" to true, "params" to bonus.toString(), "type" to 1)))
        }

        // AppApiService.getCoinsCount and getCoinsBalance.
        OrderApi.route(server, "GET", "/rewards") { call ->
            val user = call.requireUser()
            val earned = log(call.store, user).filter { it.int("amount") > 0 }.sumOf { it.int("amount") }
            call.ok(obj("balance" to user.int("coins"), "historyTotal" to user.int("coinsSeeded") + earned, "locked" to 0,
                "rewardSettingInvite" to 50, "expiringCoinsTip" to null))
        }

        OrderApi.route(server, "GET", "/rewards-log") { call ->
            val user = call.requireUser()
            val lastId = call.param("lastId")?.toLongOrNull() ?: -1L
            val list = log(call.store, user).sortedByDescending { it.long("id") }.filter { lastId < 0 || it.long("id") < lastId }
            call.ok(list.take(call.int("limit", 20)).map { obj("id" to it.long("id"), "name" to it.str("name"),
                "amount" to it.int("amount"), "timeCreated" to it.str("timeCreated")) })
        }

        // The coin tasks, each earned or not; {userId} in a task's link is the member's (the invite task's page names them).
        OrderApi.route(server, "GET", "/rewards-node") { call ->
            val user = call.requireUser()
            val done = log(call.store, user).mapNotNull { it.str("task") }.toSet()
            call.ok(obj("nodes" to call.store.list("coinsTasks").mapIndexed { i, t ->
                obj("amount" to t.int("amount"), "code" to t.str("code"), "earned" to (t.str("code") in done), "index" to i,
                    "name" to t.str("name"), "icon" to t.str("icon"), "linkType" to t.int("linkType"), "linkValue" to t.str("linkValue")?.replace("{userId}", user.str("userId")!!))
            }))
        }

        // AppApiService.getCommentCoinsConfig: what a review earns.
        OrderApi.route(server, "GET", "/rewards-node/reiviews") { call ->
            val r = call.store.seed.getAsJsonObject("reviewCoins")
            call.ok(obj("review" to r.int("review"), "review_with_images" to r.int("withImages"),
                "review_with_text" to r.int("withText"), "review_with_videos" to r.int("withVideos")))
        }

        OrderApi.route(server, "GET", "/redeem-voucher-gens") { call ->
            val userId = call.user?.str("userId")
            // lastId is the index of the last one the caller has.
            val lastIndex = call.param("lastId")?.toIntOrNull() ?: -1
            val all = call.store.list("redeemVouchers")
            val list = all.withIndex().drop(lastIndex + 1).take(call.int("limit", 20))
            call.ok(obj("redeemVouchers" to list.map { (i, r) ->
                obj("id" to r.long("id"), "index" to i, "points" to r.int("points").toString(), "icon" to r.str("icon"),
                    "voucherGen" to VoucherApi.gen(call.store, r.long("genId"))?.let { VoucherApi.genItem(call.store, it, userId) })
            }))
        }

        // AppApiService.exchangeVoucher: spends the coins and claims the voucher.
        OrderApi.route(server, "POST", "/redeem-voucher/{points_redeem_id}") { call ->
            val user = call.requireUser()
            val r = call.store.list("redeemVouchers").firstOrNull { it.long("id") == call.pathLong("points_redeem_id") }
                ?: throw ApiError(404, "This reward is no longer available")
            if (user.int("coins") < r.int("points")) throw ApiError(400, "You don't have enough coins")
            VoucherApi.claim(call.store, user, r.long("genId"))
            change(call.store, user, -r.int("points"), "Exchanged for a voucher")
            call.ok(VoucherApi.genItem(call.store, VoucherApi.gen(call.store, r.long("genId"))!!, user.str("userId")))
        }
    }

    fun rewards(store: Store): List<Int> = store.seed.getAsJsonArray("checkInRewards").map { it.asInt }

    fun checkedInToday(user: JsonObject) = user.str("lastCheckIn") == LocalDate.now().toString()

    /** Days checked in one after another up to today or yesterday; a missed day restarts the series. */
    fun streak(user: JsonObject): Int {
        val last = user.str("lastCheckIn")?.let { LocalDate.parse(it) } ?: return 0
        return if (last == LocalDate.now() || last == LocalDate.now().minusDays(1)) user.int("checkInDays") else 0
    }

    /** Checks [user] in today: the series goes on a day (after its last day it starts again) and that day's coins are added; answers the day. */
    fun checkIn(store: Store, user: JsonObject): Int {
        val rewards = rewards(store)
        val days = streak(user) % rewards.size + 1
        user.addProperty("checkInDays", days)
        user.addProperty("lastCheckIn", LocalDate.now().toString())
        change(store, user, rewards[days - 1], "Daily check-in, day $days")
        return days
    }

    /** The check-in reminder [owner] has turned on (a subscription with source_type 1), if any. */
    fun reminder(store: Store, owner: String?): JsonObject? =
        store.list("subscriptions").firstOrNull { it.str("owner") == owner && it.str("source_type") == "1" && it.bool("is_subscribe") }

    fun log(store: Store, user: JsonObject) = store.list("coinsLog").filter { it.str("userId") == user.str("userId") }

    /** The coin task [code] (coinsTasks) while [user] has still to earn it (its coins not yet in their history), else null. */
    fun toEarn(store: Store, user: JsonObject, code: String): JsonObject? {
        OrderApi.seed(store) // the tasks and the history are the coins area's, loaded with it (also when no coins request came first)
        return store.list("coinsTasks").firstOrNull { it.str("code") == code }?.takeIf { log(store, user).none { l -> l.str("task") == code } }
    }

    /** Gives [user] the coins of the coin task [code] (coinsTasks), written in the history with it, unless they earned it before; answers the coins given. */
    fun earnTask(store: Store, user: JsonObject, code: String): Int {
        val task = toEarn(store, user, code) ?: return 0
        change(store, user, task.int("amount"), task.str("name")!!, code)
        return task.int("amount")
    }

    /** Adds [amount] coins to [user] (spends them when negative) and writes it in their history. */
    fun change(store: Store, user: JsonObject, amount: Int, name: String, task: String? = null) {
        if (!user.has("coinsSeeded")) user.addProperty("coinsSeeded", user.int("coins"))
        user.addProperty("coins", user.int("coins") + amount)
        store.seed.getAsJsonArray("coinsLog").add(obj("id" to OrderApi.nextId(store), "userId" to user.str("userId"), "name" to name,
            "amount" to amount, "task" to task, "timeCreated" to OrderApi.time(Instant.now())))
    }
}
