/*
 * Stand-in API, the older feedback centre and interests: a feedback (a suggestion or a problem,
 * with the page it came from) kept in the store ("feedback"), and the shop's first-level
 * categories as the interests a user picks, the user's picks kept in the store ("interests").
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
                "content" to content, "bizSource" to call.param("bizSource"), "img" to call.param("img")))
            OldApi.ok(call, null)
        }

        OldApi.php("interest", "index") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val picked = picks(call.store, user)
            OldApi.ok(call, obj("favorite_class_list" to call.store.categories.map { c ->
                obj("id" to c.long("id").toString(), "name" to c.str("name"), "selected" to if (c.long("id").toString() in picked) 1 else 0)
            }))
        }

        OldApi.php("submit", "interest") { call ->
            val user = OldApi.user(call) ?: return@php OldApi.error("Please log in")
            val ids = call.param("favorite_class").orEmpty().split(",").filter { it.isNotBlank() }
            val known = call.store.categories.map { it.long("id").toString() }
            if (ids.isEmpty() || ids.any { it !in known }) return@php OldApi.error("Please choose what you like")
            val records = OldSeed.records(call.store, "interests")
            records.removeAll { it.asJsonObject.str("userId") == user.str("userId") }
            records.add(obj("userId" to user.str("userId"), "ids" to ids))
            OldApi.ok(call, "success")
        }
    }

    /** The category ids [user] picked. */
    private fun picks(store: Store, user: JsonObject): List<String> =
        OldSeed.records(store, "interests").map { it.asJsonObject }.firstOrNull { it.str("userId") == user.str("userId") }
            ?.arr("ids")?.map { it.asString } ?: emptyList()
}
