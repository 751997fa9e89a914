/*
 * Stand-in API, account area: what the account tab shows of the signed-in user (profile, order
 * counts as the order lists show them: unpaid bills, sale orders otherwise; sales-agent status).
 * The bound contacts are UserApi's; the coins balance and today's check-in are CoinsApi's.
 */
package stubserver

object AccountApi {

    fun register(server: StubServer) {
        server.route("GET", "/me/profile") { call -> call.ok(call.requireUser().getAsJsonObject("profile")) }

        // AppApiService.getAccountCount: the user's orders counted by state, and unused vouchers.
        server.route("GET", "/personal-center-count") { call ->
            val userId = call.requireUser().str("userId")
            val orders = call.store.list("orders").filter { it.str("userId") == userId }
            fun count(state: String) = orders.count { it.str("state") == state }
            // the Unpaid list shows one row a bill, whatever number of stores' orders it holds
            val unpaidBills = call.store.list("bills").count { it.str("userId") == userId && it.int("status") == OrderApi.UNPAID }
            call.ok(obj("pendingPaymentCount" to unpaidBills, "pendingDispatchCount" to count("pendingDispatch"),
                "inTransitCount" to count("inTransit"), "inDeliveryCount" to count("inDelivery"),
                "noReviewsCount" to count("noReviews"), "afterSalesCount" to count("afterSales"),
                "voucherCount" to call.store.list("vouchers").count { it.str("userId") == userId && !it.bool("used") }))
        }

        server.route("GET", "/marketing/v1/agent/sales-agent") { call ->
            val user = call.requireUser()
            call.ok(obj("salesAgent" to user.get("salesAgent"), "identity" to user.str("agentIdentity"), "profile" to null))
        }
    }
}
