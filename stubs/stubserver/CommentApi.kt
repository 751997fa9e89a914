/*
 * Stand-in API, review area: the reviews of a listing (filtered by stars, text or media, newest or
 * by weight) with their statistics, one review with its replies, liking, replying and deleting a
 * reply, writing the reviews of a completed order, a follow-up review, and the caller's reviews
 * (the items still to review, and those reviewed). Seeded reviews come from "comments" in
 * seed.json; what the requests write is kept in the same list, and the goods' rating that the lists
 * carry (reviews, reviewStar) is counted from it.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

object CommentApi {

    fun register(server: StubServer) {
        OrderApi.route(server, "GET", "/comments") { call ->
            val listingId = call.param("listing_id")?.toLongOrNull() ?: throw ApiError(400, "listing_id is required")
            var list = comments(call.store).filter { it.long("listingId") == listingId }
            if (call.param("has_text") == "true") list = list.filter { !it.str("content").isNullOrBlank() }
            if (call.param("has_image_or_video") == "true") list = list.filter { it.arr("images").size() > 0 || it.arr("videos").size() > 0 }
            call.param("product_score")?.toIntOrNull()?.let { s -> list = list.filter { it.get("productScore").asFloat.toInt() == s } }
            list = if (call.param("order_by") == "latest") list.sortedByDescending { it.str("createdTime") } else list.sortedByDescending { it.int("weight") }
            val offset = call.int("offset", 0)
            call.ok(obj("items" to list.drop(offset).take(call.int("limit", 20)).map { item(call, it) }, "total" to list.size))
        }

        OrderApi.route(server, "GET", "/listing-comment-statistics/{listing_id}") { call ->
            val list = comments(call.store).filter { it.long("listingId") == call.pathLong("listing_id") }
            fun stars(n: Int) = list.count { it.get("productScore").asFloat.toInt() == n }
            call.ok(obj("fiveStarNum" to stars(5), "fourStarNum" to stars(4), "threeStarNum" to stars(3), "twoStarNum" to stars(2),
                "oneStarNum" to stars(1), "totalNum" to list.size,
                "stars" to stars(list),
                "withTextNum" to list.count { !it.str("content").isNullOrBlank() },
                "withImageOrVideoNum" to list.count { it.arr("images").size() > 0 || it.arr("videos").size() > 0 }))
        }

        OrderApi.route(server, "GET", "/comments/{comment_id}") { call -> call.ok(item(call, comment(call, call.path("comment_id")))) }

        // AppApiService.additionalComment: the follow-up, once, by the review's author.
        OrderApi.route(server, "PATCH", "/comments/{comment_id}") { call ->
            val c = comment(call, call.path("comment_id"))
            if (c.str("userId") != call.requireUser().str("userId")) throw ApiError(403, "This is not your review")
            if (c.get("followUpContent")?.isJsonNull == false) throw ApiError(400, "You have already followed up this review")
            val follow = call.json().asJsonObject.getAsJsonObject("comment_content")?.getAsJsonObject("follow_up_content")
            if (follow == null || (follow.str("content").isNullOrBlank() && follow.arr("images").size() == 0 && follow.arr("videos").size() == 0))
                throw ApiError(400, "Please write your follow-up review")
            c.add("followUpContent", follow)
            c.addProperty("followUpTime", OrderApi.time(Instant.now()))
            // answered with the follow-up as kept (the app takes an empty answer as a failure)
            call.ok(follow)
        }

        OrderApi.route(server, "GET", "/comments/{comment_id}/replies") { call ->
            val c = comment(call, call.path("comment_id"))
            val top = topReplies(c)
            val offset = call.int("offset", 0)
            call.ok(obj("items" to top.drop(offset).take(call.int("limit", 20)).map { reply(call, c, it) }, "total" to top.size))
        }

        // AppApiService.addReply: JSON with recipient_id, parent_id (the review's content or a reply), content.
        OrderApi.route(server, "POST", "/comments/{comment_id}/replies") { call ->
            val user = call.requireUser()
            val c = comment(call, call.path("comment_id"))
            val body = call.json().asJsonObject
            val content = body.str("content")?.trim()
            if (content.isNullOrEmpty()) throw ApiError(400, "Please write your reply")
            val parent = body.str("parent_id")?.takeIf { p -> c.arr("replies").any { it.asJsonObject.str("id") == p } }
            val recipient = parent?.let { p -> c.arr("replies").map { it.asJsonObject }.first { it.str("id") == p } }
            val r = obj("id" to "r" + OrderApi.nextId(call.store), "userId" to user.str("userId"), "accountName" to user.str("nick"),
                "accountAvatar" to user.getAsJsonObject("profile")?.str("avatar"), "content" to content, "parentId" to parent,
                "recipientId" to (recipient?.str("userId") ?: c.str("userId")), "recipientName" to (recipient?.str("accountName") ?: c.str("accountName")),
                "isAnonymous" to body.bool("is_anonymous"), "createdTime" to OrderApi.time(Instant.now()), "likes" to JsonArray())
            if (c.get("replies") == null) c.add("replies", JsonArray())
            c.getAsJsonArray("replies").add(r)
            call.ok(reply(call, c, r))
        }

        OrderApi.route(server, "DELETE", "/comments/{comment_id}/replies/{reply_id}") { call ->
            val user = call.requireUser()
            val c = comment(call, call.path("comment_id"))
            val replies = c.getAsJsonArray("replies") ?: JsonArray()
            val r = replies.map { it.asJsonObject }.firstOrNull { it.str("id") == call.path("reply_id") } ?: throw ApiError(404, "This reply has been deleted")
            if (r.str("userId") != user.str("userId")) throw ApiError(403, "This is not your reply")
            // the reply with every reply under it, however deep: each round adds the replies to those already found
            val gone = mutableSetOf(r.str("id"))
            do {
                val under = replies.map { it.asJsonObject }.filter { it.str("parentId") in gone && it.str("id") !in gone }.map { it.str("id") }
                gone += under
            } while (under.isNotEmpty())
            // answered with the deleted reply (the app reads ApiResponse<Any>, whose data may not be null)
            val deleted = reply(call, c, r)
            replies.removeAll { it.asJsonObject.str("id") in gone }
            call.ok(deleted)
        }

        // DataApiService.commentLike: comment_content_id is a review or a reply; a second like takes it back.
        OrderApi.route(server, "POST", "/comments/likes") { call ->
            val userId = call.requireUser().str("userId")!!
            val id = call.json().asJsonObject.str("comment_content_id") ?: throw ApiError(400, "comment_content_id is required")
            val target = comments(call.store).firstOrNull { it.str("id") == id }
                ?: comments(call.store).flatMap { c -> c.arr("replies").map { it.asJsonObject } }.firstOrNull { it.str("id") == id }
                ?: throw ApiError(404, "This review has been deleted")
            if (target.get("likes") == null) target.add("likes", JsonArray())
            val likes = target.getAsJsonArray("likes")
            val liked = likes.any { it.asString == userId }
            if (liked) likes.removeAll { it.asString == userId } else likes.add(userId)
            call.ok(obj("commentContentId" to id, "isLiked" to !liked))
        }

        // DataApiService.addComment: the reviews of a sale order's items.
        OrderApi.route(server, "POST", "/comments") { call ->
            val user = call.requireUser()
            val body = call.json().asJsonObject
            val order = OrderApi.allOrders(call.store).firstOrNull { it.long("saleOrderId") == body.str("sale_order_id")?.toLongOrNull() && it.str("userId") == user.str("userId") }
                ?: throw ApiError(404, "This order does not exist")
            // answered with the reviews kept (the app takes an empty answer as a failure)
            call.ok(obj("comments" to keep(call.store, user, order, body.arr("comments").map { it.asJsonObject })))
        }

        // AppApiService.getPendingCommentList: completed orders' items not yet reviewed.
        OrderApi.route(server, "GET", "/v2/account/no-review-skus") { call ->
            val userId = call.requireUser().str("userId")
            val orders = OrderApi.allOrders(call.store).filter { o -> o.str("userId") == userId && o.arr("items").any { it.asJsonObject.bool("isAllowedComment") } }
                .sortedByDescending { it.long("saleOrderId") }
            call.ok(obj("saleOrders" to orders.drop(call.int("skip", 0)).take(call.int("limit", 20)).map { o ->
                obj("saleOrderId" to o.long("saleOrderId"), "skus" to o.arr("items").map { it.asJsonObject }.filter { it.bool("isAllowedComment") }.map { i ->
                    obj("image" to i.str("image"), "listingId" to i.long("listingId"), "saleOrderId" to o.long("saleOrderId"),
                        "shipOrderDetailId" to i.long("shipOrderDetailId"), "skuId" to i.long("skuId"), "spec" to i.str("spec"),
                        "storeId" to o.long("storeId"), "salePrice" to i.int("salePrice"), "storeName" to o.str("storeName"), "title" to i.str("title"))
                })
            }))
        }

        // AppApiService.getCommentedList: the caller's reviews, newest first.
        OrderApi.route(server, "GET", "/account/reviews") { call ->
            val userId = call.requireUser().str("userId")
            val mine = comments(call.store).filter { it.str("userId") == userId }.sortedByDescending { it.str("createdTime") }
            call.ok(obj("reviews" to mine.drop(call.int("skip", 0)).take(call.int("limit", 20)).map { c ->
                obj("reviewId" to c.str("id"), "listingId" to c.long("listingId"), "salePrice" to c.int("salePrice"), "image" to c.str("image"),
                    "title" to c.str("title"), "skuScore" to c.get("productScore"), "status" to 1, "content" to c.str("content"),
                    "followUpContent" to c.get("followUpContent"), "followUpTime" to c.str("followUpTime"), "isEditable" to false,
                    "createdTime" to c.str("createdTime"), "isFollowUpAllowed" to (c.get("followUpContent")?.isJsonNull != false),
                    "saleOrderId" to c.long("saleOrderId"), "saleOrderDetailId" to c.long("saleOrderDetailId"),
                    "contentImages" to c.arr("images"), "contentVideos" to c.arr("videos"))
            }))
        }
    }

    /**
     * Keeps [reviews] (sale_order_detail_id, product_score, service_score, logistics_score, content, images, videos, is_anonymous)
     * by [user] of the items of [order] still to review, each earning its coins; the reviews kept (id, saleOrderDetailId, coins).
     */
    fun keep(store: Store, user: JsonObject, order: JsonObject, reviews: List<JsonObject>): List<JsonObject> {
        if (order.int("status") != OrderApi.COMPLETED) throw ApiError(400, "Only completed orders can be reviewed")
        if (reviews.isEmpty()) throw ApiError(400, "Please rate the products")
        for (r in reviews) {
            val item = order.arr("items").map { it.asJsonObject }.firstOrNull { it.long("shipOrderDetailId") == r.long("sale_order_detail_id") }
                ?: throw ApiError(400, "This item is not in the order")
            if (!item.bool("isAllowedComment")) throw ApiError(400, "You have already reviewed ${item.str("title")}")
            if (r.get("product_score")?.takeIf { !it.isJsonNull }?.asFloat ?: 0f <= 0f) throw ApiError(400, "Please rate ${item.str("title")}")
        }
        val coins = store.seed.getAsJsonObject("reviewCoins")
        val kept = mutableListOf<JsonObject>()
        for (r in reviews) {
            val item = order.arr("items").map { it.asJsonObject }.first { it.long("shipOrderDetailId") == r.long("sale_order_detail_id") }
            val goods = store.goodsById(item.long("listingId"))
            val id = "c" + OrderApi.nextId(store)
            store.seed.getAsJsonArray("comments").add(obj("id" to id,
                "listingId" to item.long("listingId"), "skuId" to item.long("skuId"), "saleOrderId" to order.long("saleOrderId"),
                "saleOrderDetailId" to item.long("shipOrderDetailId"), "userId" to user.str("userId"), "accountName" to user.str("nick"),
                "accountAvatar" to user.getAsJsonObject("profile")?.str("avatar"), "isAnonymous" to r.bool("is_anonymous"),
                "productScore" to r.get("product_score"), "serviceScore" to (r.get("service_score") ?: json(5)),
                "logisticsScore" to (r.get("logistics_score") ?: json(5)), "content" to r.str("content"), "images" to r.arr("images"),
                "videos" to r.arr("videos"), "createdTime" to OrderApi.time(Instant.now()), "weight" to 0,
                "storeId" to order.long("storeId"), "storeName" to order.str("storeName"), "categoryId" to goods?.long("categoryId"),
                "title" to item.str("title"), "image" to item.str("image"), "spec" to item.str("spec"), "salePrice" to item.int("salePrice"),
                "replies" to JsonArray(), "likes" to JsonArray()))
            item.addProperty("isAllowedComment", false)
            goods?.let { rate(store, it) }
            val earned = coins.int("review") + (if ((r.str("content")?.length ?: 0) >= 20) coins.int("withText") else 0) +
                (if (r.arr("images").size() > 0) coins.int("withImages") else 0) + (if (r.arr("videos").size() > 0) coins.int("withVideos") else 0)
            CoinsApi.change(store, user, earned, "Review of ${item.str("title")}", "review")
            kept.add(obj("id" to id, "saleOrderDetailId" to item.long("shipOrderDetailId"), "coins" to earned))
        }
        return kept
    }

    private fun comments(store: Store): List<JsonObject> = store.list("comments")

    /** The mean stars of [list], to one decimal as the pages print it. */
    private fun stars(list: List<JsonObject>) = if (list.isEmpty()) 0.0 else Math.round(list.sumOf { it.get("productScore").asDouble } * 10 / list.size) / 10.0

    /** Sets the goods' rating that the lists carry (reviews, reviewStar) from its reviews. */
    fun rate(store: Store, g: JsonObject) {
        val list = comments(store).filter { it.long("listingId") == g.long("listingId") }
        g.addProperty("reviews", list.size)
        g.addProperty("reviewStar", stars(list))
    }

    private fun comment(call: Call, id: String): JsonObject =
        comments(call.store).firstOrNull { it.str("id") == id } ?: throw ApiError(404, "This review has been deleted")

    /** The replies to the review itself, not to another reply: the ones its details page counts. */
    private fun topReplies(c: JsonObject) = c.arr("replies").map { it.asJsonObject }.filter { it.str("parentId").isNullOrEmpty() || it.str("parentId") == c.str("id") }

    private fun liked(call: Call, o: JsonObject) = call.user?.str("userId")?.let { me -> o.arr("likes").any { it.asString == me } } ?: false

    /** A review as CommentItem: base (author, scores, product), content (text, media, likes, follow-up), seller reply. */
    private fun item(call: Call, c: JsonObject): JsonObject {
        val anonymous = c.bool("isAnonymous")
        val goods = call.store.goodsById(c.long("listingId"))
        val sku = goods?.arr("skus")?.map { it.asJsonObject }?.firstOrNull { it.long("skuId") == c.long("skuId") }
        return obj("itemType" to 0,
            "commentBase" to obj("accountAvatar" to (if (anonymous) null else c.str("accountAvatar")), "accountId" to (c.str("userId")?.toIntOrNull() ?: 0),
                "accountName" to (if (anonymous) "Anonymous" else c.str("accountName")), "createdTime" to c.str("createdTime"), "deletedTime" to null,
                "hasImage" to (c.arr("images").size() > 0), "hasSellerReplied" to (c.get("sellerReply") != null),
                "hasText" to !c.str("content").isNullOrBlank(), "hasVideo" to (c.arr("videos").size() > 0), "id" to c.str("id"),
                "isAnonymous" to anonymous, "logisticsScore" to c.get("logisticsScore"),
                "productInfo" to obj("categoryId" to (goods?.long("categoryId") ?: 0L), "image" to goods?.str("image"), "listingId" to c.long("listingId"),
                    "price" to sku?.int("salePrice")?.toString(), "skuId" to c.long("skuId"), "spec" to sku?.str("spec"),
                    "storeName" to call.store.storeById(goods?.long("storeId") ?: 0L)?.str("name"), "storeId" to (goods?.long("storeId") ?: 0L),
                    "title" to goods?.str("title")),
                "productScore" to c.get("productScore"), "regionCode" to call.regionCode, "repliesCount" to topReplies(c).size,
                "saleOrderDetailId" to c.long("saleOrderDetailId"), "saleOrderId" to c.long("saleOrderId"), "serviceScore" to c.get("serviceScore"),
                "updatedTime" to c.str("createdTime"), "weight" to c.int("weight")),
            "commentContent" to obj("content" to c.str("content"), "createdTime" to c.str("createdTime"), "deletedTime" to null, "id" to c.str("id"),
                "images" to c.arr("images"), "isLiked" to liked(call, c), "likesCount" to c.arr("likes").size(), "recipientAvatar" to null,
                "recipientId" to 0, "recipientName" to null, "recipientType" to 0, "updatedTime" to c.str("createdTime"), "videos" to c.arr("videos"),
                "followUpContent" to c.get("followUpContent"), "followUpTime" to c.str("followUpTime")),
            "sellerReply" to c.get("sellerReply"))
    }

    /** A reply as CommentReplyItem, with the replies made to it. */
    private fun reply(call: Call, c: JsonObject, r: JsonObject): JsonObject {
        val children = c.arr("replies").map { it.asJsonObject }.filter { it.str("parentId") == r.str("id") }
        return obj("accountAvatar" to r.str("accountAvatar"), "accountId" to (r.str("userId")?.toIntOrNull() ?: 0),
            "accountName" to (if (r.bool("isAnonymous")) "Anonymous" else r.str("accountName")), "accountType" to 1, "content" to r.str("content"),
            "createdTime" to r.str("createdTime"), "id" to r.str("id"), "images" to emptyList<String>(), "likesCount" to r.arr("likes").size(),
            "isLiked" to liked(call, r), "isAnonymous" to r.bool("isAnonymous"), "recipientAvatar" to null,
            "recipientId" to (r.str("recipientId")?.toIntOrNull() ?: 0), "recipientName" to r.str("recipientName"), "recipientType" to 1,
            "videos" to emptyList<String>(), "children" to children.map { reply(call, c, it) })
    }
}
