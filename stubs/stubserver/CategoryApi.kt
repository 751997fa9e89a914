/*
 * Stand-in API, category area: the sub-categories of a front category. The category tree itself
 * comes from the store (seed.json); CategoryApi.node is also used by the home files.
 */
package stubserver

import com.google.gson.JsonObject

object CategoryApi {

    fun register(server: StubServer) {
        // AppApiService.getCategoryList: the children of parent_id (0 for the top level).
        server.route("GET", "/front-category/{parent_id}/subs") { call ->
            val parentId = call.pathLong("parent_id")
            val subs = if (parentId == 0L) call.store.categories.map { node(it, 1) }
            else find(call.store.categories, parentId)?.let { parent ->
                parent.arr("children").map { node(it.asJsonObject, 2, parentId) }
            } ?: throw ApiError(404, "No category $parentId")
            call.ok(obj("subs" to subs))
        }
    }

    /** A category as the app reads it (CategoryNetDataBean), with its children below it. */
    fun node(c: JsonObject, depth: Int, parentId: Long = 0): JsonObject {
        val children = c.arr("children").map { node(it.asJsonObject, depth + 1, c.long("id")) }
        return obj(
            "id" to c.long("id"), "name" to c.str("name"), "depth" to depth, "index" to c.int("index"),
            "parentId" to parentId, "iconUrl" to iconUrl(c),
            "isLeaf" to children.isEmpty(), "bindUrl" to c.str("bindUrl"), "updateTime" to 0,
            "bindKeywords" to c.get("bindKeywords"), "children" to children,
            "bindCategoryIds" to (c.get("bindCategoryIds") ?: json(leafIds(c)))
        )
    }

    /** A category's picture: its own, else the one served for its id. */
    fun iconUrl(c: JsonObject): String = c.str("iconUrl") ?: "{base}/img/category-${c.long("id")}.png"

    /** The back-end category ids under [c]. */
    fun leafIds(c: JsonObject): List<Long> =
        c.getAsJsonArray("bindCategoryIds")?.map { it.asLong }
            ?: c.arr("children").flatMap { leafIds(it.asJsonObject) }

    fun find(list: List<JsonObject>, id: Long): JsonObject? {
        for (c in list) {
            if (c.long("id") == id) return c
            find(c.arr("children").map { it.asJsonObject }, id)?.let { return it }
        }
        return null
    }
}
