/*
 * Stand-in API, older lifestyle posts: the lifestyle home (topics, subjects and the posts of a
 * subject, or those recommended, or those of the authors the user follows), a topic's posts,
 * liking a post and following its author. Posts come from old-seed.json; likes and follows are
 * kept in the store.
 */
package stubserver

import com.google.gson.JsonObject

object OldLifestyleApi {

    fun register(server: StubServer) {
        OldApi.php("lifestyle", "home") { call ->
            val user = OldApi.user(call)
            val posts = articles(call.store).filter { a ->
                when {
                    call.param("share_followed") == "1" -> user != null && follows(call, user).contains(a.str("author_id"))
                    !call.param("subject_id").isNullOrEmpty() -> a.str("subject_id") == call.param("subject_id")
                    else -> true
                }
            }
            page(call, posts) { list ->
                obj("topicList" to life(call.store).arr("topics"), "subjectList" to life(call.store).arr("subjects"),
                    "shareList" to list, "allowPost" to if (user != null) 1 else 0)
            }
        }

        OldApi.php("article", "list") { call ->
            page(call, articles(call.store).filter { it.str("topic_id") == call.param("topic_id") }) { list -> obj("list" to list) }
        }

        for ((op, add) in listOf("fav" to true, "unfav" to false)) OldApi.php("article", op) { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, status(mark(call, "articleLikes", obj("userId" to user.str("userId"), "id" to call.param("share_id")), add) == add))
        }

        for ((op, add) in listOf("follow" to true, "unfollow" to false)) OldApi.php("user", op) { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, status(mark(call, "authorFollows", obj("userId" to user.str("userId"), "id" to call.param("followed_member_id")), add) == add))
        }
    }

    private fun life(store: Store): JsonObject = OldSeed.old(store).getAsJsonObject("lifestyle")

    private fun articles(store: Store) = life(store).arr("articles").map { it.asJsonObject }

    private fun follows(call: Call, user: JsonObject): List<String?> =
        OldSeed.records(call.store, "authorFollows").map { it.asJsonObject }.filter { it.str("userId") == user.str("userId") }.map { it.str("id") }

    /** Adds or takes back a like or follow; whether it is now there. */
    private fun mark(call: Call, name: String, key: JsonObject, add: Boolean): Boolean {
        val marks = OldSeed.records(call.store, name)
        if (add && !marks.contains(key)) marks.add(key) else if (!add) marks.remove(key)
        return marks.contains(key)
    }

    /** The answer to a like or follow (ResponseStatus): status 1 once it is as asked. */
    private fun status(done: Boolean) = obj("status" to if (done) 1 else 0, "msg" to if (done) "success" else "failed")

    private fun page(call: Call, all: List<JsonObject>, wrap: (List<JsonObject>) -> JsonObject): Reply {
        val page = call.int("curpage", 1)
        val size = call.int("page", 10)
        return OldApi.ok(call, wrap(all.drop((page - 1) * size).take(size).map { article(call, it) }), hasmore = all.size > page * size)
    }

    private fun article(call: Call, a: JsonObject): JsonObject {
        val author = call.store.users.firstOrNull { it.str("userId") == a.str("author_id") }
        val user = OldApi.user(call)
        val likes = OldSeed.records(call.store, "articleLikes").map { it.asJsonObject }.filter { it.str("id") == a.str("share_id") }
        return obj(
            "share_id" to a.str("share_id"), "share_title" to a.str("share_title"), "share_content" to a.str("share_content"),
            "created_at" to a.str("created_at"), "click_count" to a.str("click_count"),
            "author_id" to a.str("author_id"), "author_name" to author?.str("nick"), "author_avatar" to "",
            "is_followed" to if (user != null && follows(call, user).contains(a.str("author_id"))) 1 else 0,
            "is_collection" to if (likes.any { it.str("userId") == user?.str("userId") }) 1 else 0,
            "collection_count" to likes.size,
            "share_img" to a.arr("images").mapIndexed { i, url -> obj("share_img_id" to "${a.str("share_id")}-$i", "share_img_url" to url.asString) }
        )
    }
}
