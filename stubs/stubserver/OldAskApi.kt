/*
 * Stand-in API, older questions and answers about goods: whether they are open (the app's global
 * settings, old-seed.json's "globalSetting"), a goods' questions with their answers
 * (all, or the first few for the goods page),
 * a question with its answers (buyers who bought the goods may answer), asking and answering,
 * and the user's questions, answers and questions waiting for an answer from them. Questions are
 * seeded in old-seed.json; new ones and answers are kept in the store.
 */
package stubserver

import com.google.gson.JsonObject

object OldAskApi {

    fun register(server: StubServer) {
        // The app's global settings (GlobalSettingUtils, on sign-in and back in front): whether questions and answers are open.
        OldApi.path(server, "/v1/global-setting") { call -> OldApi.ok(call, OldSeed.old(call.store).get("globalSetting")) }

        // qa-list-top: the first few (pageSize) for the goods page.
        for (path in listOf("qa-list", "qa-list-top")) OldApi.path(server, "/v1/{site}/qaa/$path") { call ->
            val list = questions(call.store).filter { it.long("listingId").toString() == call.param("goodsID") }
            val page = call.int("pageNo", 1)
            val size = call.int("pageSize", 10)
            OldApi.ok(call, obj("pageNo" to page, "total" to list.size,
                "questionList" to list.drop((page - 1) * size).take(size).map { question(call, it) }))
        }

        OldApi.path(server, "/v1/{site}/qaa/qa-detail") { call ->
            val q = byComment(call) ?: return@path OldApi.error("This question no longer exists")
            val page = call.int("pageNo", 1)
            OldApi.ok(call, question(call, q).apply {
                addProperty("pageNo", page)
                addProperty("total", q.arr("replies").size())
                addProperty("canAnswer", canAnswer(call, q))
            })
        }

        OldApi.path(server, "/buyer/v1/{site}/qaa/question") { call ->
            val user = OldApi.signedIn(call)
            val text = call.param("question")?.trim().orEmpty()
            if (text.isEmpty()) return@path OldApi.error("Please enter your question")
            val n = OldSeed.records(call.store, "askedQuestions").size() + 1
            val q = obj("contentsId" to "q-new-$n", "commentId" to "c-new-$n", "listingId" to (call.param("goodsID")?.toLongOrNull() ?: 0L),
                "buyerId" to user.str("userId"), "contents" to text, "time" to System.currentTimeMillis(), "replies" to emptyList<Any>())
            OldSeed.records(call.store, "askedQuestions").add(q)
            OldApi.ok(call, question(call, q))
        }

        OldApi.path(server, "/buyer/v1/{site}/qaa/answer") { call ->
            val user = OldApi.signedIn(call)
            val q = byComment(call) ?: return@path OldApi.error("This question no longer exists")
            if (!canAnswer(call, q)) return@path OldApi.error("Only buyers of this product can answer")
            val text = call.param("contents")?.trim().orEmpty()
            if (text.isEmpty()) return@path OldApi.error("Please enter your answer")
            q.getAsJsonArray("replies").add(obj("buyerId" to user.str("userId"), "contents" to text, "time" to System.currentTimeMillis()))
            OldApi.ok(call, question(call, q))
        }

        OldApi.path(server, "/buyer/v1/{site}/qaa/question-list") { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, questions(call.store).filter { it.str("buyerId") == user.str("userId") }.map { question(call, it) })
        }

        OldApi.path(server, "/buyer/v1/{site}/qaa/answer-list") { call ->
            val user = OldApi.signedIn(call)
            OldApi.ok(call, questions(call.store).flatMap { q ->
                q.arr("replies").map { it.asJsonObject }.filter { it.str("buyerId") == user.str("userId") }.map { r ->
                    obj("contentsId" to q.str("contentsId"), "commentId" to q.str("commentId"), "contents" to q.str("contents"),
                        "replyCount" to q.arr("replies").size(), "reply" to reply(call, r), "extContents" to goods(call, q))
                }
            })
        }

        OldApi.path(server, "/buyer/v1/{site}/qaa/wait-answer-list") { call ->
            val user = OldApi.signedIn(call)
            val waiting = questions(call.store).filter { q ->
                q.str("buyerId") != user.str("userId") && canAnswer(call, q) && q.arr("replies").none { it.asJsonObject.str("buyerId") == user.str("userId") }
            }
            OldApi.ok(call, obj("pageNo" to call.int("pageNo", 1), "total" to waiting.size, "waitAnswerList" to waiting.map { question(call, it) }))
        }
    }

    private fun questions(store: Store): List<JsonObject> =
        (OldSeed.old(store).arr("questions") + OldSeed.records(store, "askedQuestions")).map { it.asJsonObject }

    private fun byComment(call: Call): JsonObject? =
        questions(call.store).firstOrNull { it.str("commentId") == call.param("commentId") || it.str("contentsId") == call.param("contentsId") }

    /** A signed-in buyer who has ordered the goods may answer, and so may the one who asked. */
    private fun canAnswer(call: Call, q: JsonObject): Boolean {
        val user = OldApi.user(call) ?: return false
        return q.str("buyerId") == user.str("userId") || OldApi.bought(call.store, user.str("userId"), q.long("listingId"))
    }

    private fun buyer(call: Call, id: String?) =
        obj("buyerId" to id, "buyerName" to call.store.users.firstOrNull { it.str("userId") == id }?.str("nick"), "buyerAvatarUrl" to "")

    private fun reply(call: Call, r: JsonObject) =
        obj("replyContents" to r.str("contents"), "replyTime" to r.long("time"), "buyer" to buyer(call, r.str("buyerId")))

    private fun question(call: Call, q: JsonObject): JsonObject = goods(call, q).let { goods -> obj(
        "contentsId" to q.str("contentsId"), "commentId" to q.str("commentId"), "contents" to q.str("contents"),
        "replyCount" to q.arr("replies").size(), "buyer" to buyer(call, q.str("buyerId")),
        "replyList" to q.arr("replies").map { reply(call, it.asJsonObject) }, "canAnswer" to canAnswer(call, q),
        // the goods asked about, as the question page's header shows it and its View product opens it, and the user's lists' rows (extContents)
        "commentExtendContent" to goods, "extContents" to goods
    ) }

    private fun goods(call: Call, q: JsonObject): String? = call.store.goodsById(q.long("listingId"))?.let { g ->
        StubServer.gson.toJson(obj("goodsName" to g.str("title"), "goodsImageUrl" to g.str("image"), "goodsId" to g.long("listingId").toString()))
    }
}
