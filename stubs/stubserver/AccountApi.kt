/*
 * Stand-in API, account area: what the account tab shows of the signed-in user (profile, bound
 * phone and e-mail, order counts, sales-agent status). The coins balance and today's check-in are
 * CoinsApi's.
 */
package stubserver

object AccountApi {

    fun register(server: StubServer) {
        server.route("GET", "/me/profile") { call -> call.ok(call.requireUser().getAsJsonObject("profile")) }

        // UserApiService.getUserBindingInfo: type 1 phone, 2 e-mail.
        server.route("GET", "/account/contacts") { call ->
            val user = call.requireUser()
            val list = listOfNotNull(
                user.str("phone")?.let { obj("id" to 1, "type" to 1, "value" to it, "verified" to true, "credential" to true) },
                user.str("email")?.let { obj("id" to 2, "type" to 2, "value" to it, "verified" to true, "credential" to true) }
            )
            call.ok(list)
        }

        // AppApiService.getAccountCount: the user's orders counted by state, and unused vouchers.
        server.route("GET", "/personal-center-count") { call ->
            val userId = call.requireUser().str("userId")
            val orders = call.store.list("orders").filter { it.str("userId") == userId }
            fun count(state: String) = orders.count { it.str("state") == state }
            call.ok(obj("pendingPaymentCount" to count("pendingPayment"), "pendingDispatchCount" to count("pendingDispatch"),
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
