/*
 * Stand-in API, KForce (sales agent) area: the caller's commission orders a page at a time and by
 * status, their totals by status and overall over a time range, and each order's change log. The
 * agents' orders are seeded in shopping-seed.json; the agent profile itself (the user's salesAgent
 * in seed.json) is answered by AccountApi's /marketing/v1/agent/sales-agent.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Instant
import java.time.temporal.ChronoUnit

object KForceApi {

    fun register(server: StubServer) {
        // AppApiService.getKForceOrderList: pageSize, lastId (older than) and status.
        ShoppingSeed.route(server, "GET", "/marketing/v1/agent/commission-orders") { call ->
            val lastId = call.param("lastId")?.toLongOrNull()
            val status = call.param("status")?.toIntOrNull()
            val list = orders(call).filter { (lastId == null || it.long("id") < lastId) && (status == null || it.int("status") == status) }
            call.ok(obj("total" to list.size, "items" to list.take(call.int("pageSize", 10)).map { order(call, it) }))
        }

        ShoppingSeed.route(server, "GET", "/marketing/v1/agent/commission-orders-status/statistics") { call ->
            val list = inRange(call)
            fun sum(status: Int) = list.filter { it.int("status") == status }.sumOf { total(it) }
            call.ok(obj("pendingEffectiveCommissionAmount" to sum(1), "effectiveCommissionAmount" to sum(2),
                "pendingReviewCommissionAmount" to sum(3), "pendingSettlementCommissionAmount" to sum(4),
                "settledCommissionAmount" to sum(5), "frozenCommissionAmount" to sum(6)))
        }

        ShoppingSeed.route(server, "GET", "/marketing/v1/agent/commission-orders/statistics") { call ->
            val list = inRange(call).filter { it.int("status") != 7 }
            call.ok(obj("totalCommissionOrders" to list.size, "totalOrderPayAmount" to list.sumOf { it.int("orderPayAmount") }.toDouble(),
                "totalAgentCommissionAmount" to list.sumOf { total(it) },
                "settlementAgentCommissionAmount" to list.filter { it.int("status") == 5 }.sumOf { total(it) }))
        }

        ShoppingSeed.route(server, "GET", "/marketing/v1/agent/commission-order/{commission_order_id}/change-logs") { call ->
            val o = orders(call).firstOrNull { it.long("id") == call.pathLong("commission_order_id") } ?: throw ApiError(404, "No such order")
            val created = created(o)
            val logs = o.arr("changeLogs").mapIndexed { i, l ->
                val log = l.asJsonObject
                val amount = if (log.int("toStatus") == 7) 0.0 else total(o)
                obj("id" to o.long("id") * 10 + i, "commissionOrderId" to o.long("id"), "fromStatus" to log.get("fromStatus"),
                    "toStatus" to log.int("toStatus"), "fromCommissionAmount" to if (log.get("fromStatus")?.isJsonNull != false) null else amount,
                    "toCommissionAmount" to amount, "isTrack" to true, "remark" to log.str("remark"), "operatorType" to 1,
                    "operatorId" to 1, "operatorReason" to null, "createdTime" to created.plus(i.toLong(), ChronoUnit.HOURS).toString())
            }
            call.ok(obj("total" to logs.size, "items" to logs.reversed()))
        }
    }

    /** The caller's commission orders, newest first; only agents have any. */
    private fun orders(call: Call): List<JsonObject> {
        val user = call.requireUser()
        if (user.get("salesAgent")?.isJsonObject != true) throw ApiError(403, "You are not a KForce agent")
        return call.store.list("commissionOrders").filter { it.str("userId") == user.str("userId") }.sortedByDescending { it.long("id") }
    }

    private fun inRange(call: Call): List<JsonObject> {
        val from = call.param("createdStartTime")?.let { runCatching { Instant.parse(it) }.getOrNull() }
        val to = call.param("createdEndTime")?.let { runCatching { Instant.parse(it) }.getOrNull() }
        return orders(call).filter { o -> created(o).let { (from == null || !it.isBefore(from)) && (to == null || !it.isAfter(to)) } }
    }

    private fun created(o: JsonObject): Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(o.long("daysAgo"), ChronoUnit.DAYS)

    private fun total(o: JsonObject): Double = o.get("platformAgentCommissionAmount").asDouble + o.int("storeAgentCommissionAmount")

    private fun order(call: Call, o: JsonObject): JsonObject {
        val agent = call.requireUser().getAsJsonObject("salesAgent")
        val created = created(o).toString()
        return obj("id" to o.long("id"), "sn" to o.str("sn"), "regionCode" to agent.str("regionCode"), "saleOrderId" to o.long("saleOrderId"),
            "saleOrderSn" to o.str("saleOrderSn"), "salesAgentId" to agent.long("id"), "accountId" to agent.long("accountId"),
            "status" to o.int("status"), "platformAgentCommissionAmount" to o.get("platformAgentCommissionAmount").asDouble,
            "storeAgentCommissionAmount" to o.int("storeAgentCommissionAmount"), "totalAgentCommissionAmount" to total(o),
            "settlementAgentCommissionAmount" to if (o.int("status") == 5) total(o) else 0.0, "orderPayAmount" to o.int("orderPayAmount"),
            "orderCompletedTime" to created, "remark" to null, "operatorType" to 1, "operatorId" to 1, "operatorReason" to "",
            "createdTime" to created, "updatedTime" to created)
    }
}
