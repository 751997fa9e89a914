/*
 * Stand-in API, the older feedback centre and interests: a feedback (a suggestion, a problem or
 * a goods the user wants to buy, with its category or keyword and the price range asked, and the
 * page it came from) kept in the store ("feedback"), the categories a buy request is filed under
 * and the goods shown once it is sent, and the shop's first-level categories as the interests a
 * user picks (on either older page), the user's picks kept in the store ("interests").
 */
package stubserver

import com.google.gson.JsonObject

object OldFeedbackApi {

    fun register(server: StubServer) {
        OldApi.path(server, "/buyer/v1/{site}/feedback/create") { call ->
            val user = OldApi.signedIn(call)
            val content = call.param("content")?.trim().orEmpty()
            if (content.isEmpty()) return@path OldApi.error("Please describe your feedback")
            OldSeed.records(call.store, "feedback").add(obj("userId" to user.str("userId"), "type" to call.param("type"),
                "content" to content, "bizSource" to call.param("bizSource"), "img" to call.param("img"),
                "cid_1" to call.param("cid_1"), "cid_3" to call.param("cid_3"), "keyword" to call.param("keyword"),
                "price_min" to call.param("price_min"), "price_max" to call.param("price_max")))
            OldApi.ok(call, null)
        }

        // The buy-request form's categories: the first level, then a first level's sub-categories to pick from.
        OldApi.php("goodsclass", "index") { call ->
            OldApi.ok(call, obj("class_list" to call.store.categories.map { c ->
                obj("gc_id" to c.long("id").toString(), "gc_name" to c.str("name"), "big_pic" to CategoryApi.iconUrl(c))
            }))
        }

        OldApi.php("more", "class") { call ->
            val c = call.store.categories.firstOrNull { it.long("id").toString() == call.param("gc_id") } ?: return@php OldApi.error("No such category")
            OldApi.ok(call, obj("class_list" to listOf(obj("gc_id" to c.long("id").toString(), "gc_name" to c.str("name"),
                "child" to c.arr("children").map { it.asJsonObject }.map { ch -> obj("gc_id" to ch.long("id").toString(), "gc_name" to ch.str("name"), "big_pic" to CategoryApi.iconUrl(ch)) }))))
        }

        // The goods to show once a buy request is sent: of the sub-category (cid_3) or matching the keyword, within the category (cid_1).
        OldApi.php("get", "goods_feedback_recomand") { call ->
            val top = call.store.categories.firstOrNull { it.long("id").toString() == call.param("cid_1") }
            val child = top?.arr("children")?.map { it.asJsonObject }?.firstOrNull { it.long("id").toString() == call.param("cid_3") }
            val ids = (child?.let { listOf(it) } ?: top?.arr("children")?.map { it.asJsonObject } ?: emptyList())
                .flatMap { it.arr("bindCategoryIds").map { id -> id.asLong } }.toSet()
            val keyword = call.param("keyword")?.takeIf { child == null && it.isNotBlank() }
            val goods = call.store.goods.filter { g -> (top == null || g.long("categoryId") in ids) && (keyword == null || g.str("title")!!.contains(keyword, true)) }
            OldApi.ok(call, obj("goods" to goods.map { OldApi.goodsItem(it) }))
        }

        OldApi.path(server, "/buyer/v1/{site}/favorite_class") { call ->
            val picked = picks(call.store, OldApi.signedIn(call))
            OldApi.ok(call, obj("favorite_class" to call.store.categories.map { c ->
                obj("id" to c.long("id").toString(), "name" to c.str("name"), "image" to c.str("icon"), "select" to if (c.long("id").toString() in picked) 1 else 0)
            }))
        }

        OldApi.path(server, "/buyer/v1/{site}/update_favorite_class") { call -> saveInterests(call, OldApi.signedIn(call)) }

        OldApi.php("interest", "index") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val picked = picks(call.store, user)
            OldApi.ok(call, obj("favorite_class_list" to call.store.categories.map { c ->
                obj("id" to c.long("id").toString(), "name" to c.str("name"), "selected" to if (c.long("id").toString() in picked) 1 else 0)
            }))
        }

        OldApi.php("submit", "interest") { call ->
            saveInterests(call, OldApi.user(call) ?: return@php OldApi.error("Please log in"))
        }
    }

    /** Keeps the categories (favorite_class, comma-separated) [user] picked. */
    private fun saveInterests(call: Call, user: JsonObject): Reply {
        val ids = call.param("favorite_class").orEmpty().split(",").filter { it.isNotBlank() }
        val known = call.store.categories.map { it.long("id").toString() }
        if (ids.isEmpty() || ids.any { it !in known }) return OldApi.error("Please choose what you like")
        val records = OldSeed.records(call.store, "interests")
        records.removeAll { it.asJsonObject.str("userId") == user.str("userId") }
        records.add(obj("userId" to user.str("userId"), "ids" to ids))
        return OldApi.ok(call, "success")
    }

    /** The category ids [user] picked. */
    private fun picks(store: Store, user: JsonObject): List<String> =
        OldSeed.records(store, "interests").map { it.asJsonObject }.firstOrNull { it.str("userId") == user.str("userId") }
            ?.arr("ids")?.map { it.asString } ?: emptyList()
}
