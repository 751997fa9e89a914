/*
 * Stand-in API, older rider (courier) reviews on the express service: a waybill's tracking, the
 * packages of its order (the older delivery list, act=tracking&op=list; an order placed in the app has its
 * parcel, OrderApi.waybill, with its tracks, and its tracking by that waybill or its number), its rider (shown while the
 * waybill has one, canComment) with the review tags by star count and the review already given
 * (hasComment), and sending a review (once per waybill; the tags chosen count towards each tag's
 * use). Waybills with their tracking and tags are seeded in old-seed.json; reviews are kept in the store.
 */
package stubserver

import com.google.gson.JsonObject

object OldRiderApi {

    fun register(server: StubServer) {
        OldApi.path(server, "/express/oms/oms/comment/getCommentInfo/{waybillNo}") { call ->
            OldApi.signedIn(call)
            val w = waybill(call.store, call.path("waybillNo")) ?: return@path OldApi.error("No such waybill")
            OldApi.ok(call, info(call, w))
        }

        // A waybill's tracking (MultiTrackDatasBean), its nodes and their tracking entries newest first, as the
        // tracking rows show them (the first row is the current step); asked by an order's number (the older order details), its waybills;
        // asked by a waybill's number, that waybill as waybill too (NewTrackDatasBean: the logistics message's page).
        OldApi.path(server, "/express/tracking/getTrackingInfos/v2/{waybillNo}") { call ->
            val no = call.path("waybillNo")
            val ws = waybill(call.store, no)?.let { listOf(it) } ?: (waybills(call.store).filter { it.str("bizOrderNo") == no } + placed(call.store, no))
            if (ws.isEmpty()) return@path OldApi.error("No such waybill")
            val shown = ws.map { w -> val nodes = w.arr("nodes").map { it.asJsonObject }; obj("waybillNo" to w.str("waybillNo"),
                "waybillStatusCode" to (nodes.lastOrNull()?.int("nodeCode") ?: 0), "selfPick" to false,
                "nodeInfos" to nodes.asReversed().map { n ->
                    obj("nodeCode" to n.int("nodeCode"), "nodeName" to n.str("nodeName"), "networkId" to n.str("networkId"),
                        "trackingInfo" to n.arr("tracking").map { it.asJsonObject }.asReversed().map { t ->
                            obj("tracking" to t.str("tracking"), "trackingTime" to t.long("time"), "city" to t.str("city"), "country" to t.str("country"),
                                "networkId" to n.str("networkId"), "trackingNo" to w.str("waybillNo"))
                        })
                }) }
            OldApi.ok(call, obj("bizOrderNo" to ws.first().str("bizOrderNo"), "waybillList" to shown, "waybill" to shown.firstOrNull { it.str("waybillNo") == no }))
        }

        // Constant.getTrackingList (DeliveryListActivity): the waybills of the order the asked waybill (or order) belongs to, each
        // with its latest tracking entry (DeliveryListItemBean).
        OldApi.php("tracking", "list") { call ->
            val order = waybill(call.store, call.param("waybill_no"))?.str("bizOrderNo") ?: call.param("waybill_no")
            OldApi.ok(call, (placed(call.store, call.param("waybill_no")) + waybills(call.store).filter { it.str("bizOrderNo") == order }).map { w ->
                val node = w.arr("nodes").last().asJsonObject
                val t = node.arr("tracking").last().asJsonObject
                obj("waybillNo" to w.str("waybillNo"), "waybillStatus" to node.str("nodeName"), "lastTrackingContents" to t.str("tracking"),
                    "lastTrackingTime" to t.long("time").toString(), "lastTrackingCity" to t.str("city"), "lastTrackingCountry" to t.str("country"))
            })
        }

        OldApi.path(server, "/express/oms/oms/comment/submitCommentInfo") { call ->
            val user = OldApi.signedIn(call)
            val body = call.json().asJsonObject
            val w = waybill(call.store, body.str("waybillNo")) ?: return@path OldApi.error("No such waybill")
            if (review(call.store, w) != null) return@path OldApi.error("This delivery has been reviewed")
            val score = body.int("commentScore")
            if (score !in 1..5) return@path OldApi.error("Please rate the rider")
            OldSeed.records(call.store, "riderReviews").add(obj("waybillNo" to w.str("waybillNo"), "userId" to user.str("userId"),
                "commentScore" to score, "commentContent" to body.str("commentContents"),
                "commentTags" to body.arr("tagList").map { t -> obj("tagId" to t.asJsonObject.str("tagId"), "tagContents" to t.asJsonObject.str("tagName")) }))
            OldApi.ok(call, info(call, w))
        }
    }

    fun waybills(store: Store): List<JsonObject> = OldSeed.old(store).getAsJsonObject("riders").arr("waybills").map { it.asJsonObject }

    private fun waybill(store: Store, no: String?): JsonObject? = waybills(store).firstOrNull { it.str("waybillNo") == no }

    /** An order placed in the app whose parcel is waybill [no] (OrderApi.waybill) or whose number is [no], as a seeded waybill: one node, its state, with the
     *  order's tracks, the tracking the newer /order/tracking answers. */
    fun placed(store: Store, no: String?): List<JsonObject> = OrderApi.allOrders(store).filter { OrderApi.waybill(it) == no || it.str("code") == no }.map { o ->
        val done = o.int("status") == OrderApi.COMPLETED
        obj("waybillNo" to OrderApi.waybill(o), "bizOrderNo" to o.str("code"), "nodes" to listOf(obj("nodeCode" to (if (done) 500 else 200), "nodeName" to (if (done) "Delivered" else "In transit"),
            "tracking" to o.arr("tracks").map { it.asJsonObject }.map { t -> obj("tracking" to t.str("content"), "time" to java.time.Instant.parse(t.str("createdAt")).toEpochMilli()) })))
    }

    private fun review(store: Store, w: JsonObject): JsonObject? =
        OldSeed.records(store, "riderReviews").map { it.asJsonObject }.firstOrNull { it.str("waybillNo") == w.str("waybillNo") }

    private fun info(call: Call, w: JsonObject): JsonObject {
        val review = review(call.store, w)
        val used = OldSeed.records(call.store, "riderReviews").flatMap { r -> r.asJsonObject.arr("commentTags").map { it.asJsonObject.str("tagId") } }
        val tags = OldSeed.old(call.store).getAsJsonObject("riders").arr("tags").map { it.asJsonObject }.map { t ->
            obj("tagId" to t.str("tagId"), "tagContents" to t.str("tagContents"), "tagGrade" to t.int("tagGrade"),
                "tagType" to t.int("tagType"), "tagUseNum" to used.count { it == t.str("tagId") })
        }
        return obj("waybillNo" to w.str("waybillNo"), "logisticsOrderNo" to w.str("logisticsOrderNo"),
            "commentBodyInfo" to w.getAsJsonObject("rider"), "commentTagList" to tags,
            "canComment" to w.has("rider"), "hasComment" to (review != null),
            "commentBaseInfo" to review?.let { obj("commentScore" to it.int("commentScore"), "commentContent" to it.str("commentContent"),
                "commentTags" to it.arr("commentTags")) })
    }
}
