/*
 * Stand-in API, CMS area: a page's status by path (which template, where its file is), the page's
 * template file with one material per widget (per tab on tab pages), and each widget's file, whose
 * goods lists are filled in from the store. Pages are seeded in shopping-seed.json.
 */
package stubserver

import com.google.gson.JsonObject

object CmsApi {

    fun register(server: StubServer) {

        // AppApiService.cmsStatus: path as in the page URL, e.g. /c/weekend-deals.
        ShoppingSeed.route(server, "GET", "/build-servers/buyer/valid-page-by-path") { call ->
            val path = call.param("path") ?: throw ApiError(400, "Missing path")
            val page = page(call.store, slug(path)) ?: throw ApiError(404, "This page is no longer available")
            call.ok(obj("page_config_url" to obj("mobile" to "${call.base}/cms/page/${slug(path)}/template.json"),
                "tpl_code" to page.str("tplCode"), "name" to page.str("name"), "path" to page.str("path")))
        }

        ShoppingSeed.route(server, "GET", "/cms/page/{slug}/template.json") { call ->
            val slug = call.path("slug")
            val page = page(call.store, slug) ?: throw ApiError(404, "No page $slug", 404)
            val materials = widgets(page).map { (pageKey, index, widget) ->
                obj("code" to widget.str("code"), "index" to index, "material_id" to "$slug-$index", "page_key" to pageKey,
                    "platform" to "Mobile", "url" to "${call.base}/cms/page/$slug/widget/$index.json", "version" to "1")
            }
            val tabs = page.arr("tabs").map { it.asJsonObject }.map { t ->
                obj("label" to t.str("label"), "pageKey" to t.str("pageKey"), "icon" to null, "activeIcon" to null)
            }
            call.raw(obj("name" to page.str("name"), "path" to page.str("path"), "templateCode" to page.str("tplCode"),
                "templateName" to page.str("name"), "version" to "1", "release_platform" to listOf("Mobile"),
                "data" to obj("Mobile" to page.get("mobile"), "materials" to materials, "tabs" to tabs,
                    "currentTabKey" to tabs.firstOrNull()?.str("pageKey"))))
        }

        ShoppingSeed.route(server, "GET", "/cms/page/{slug}/widget/{file}") { call ->
            val slug = call.path("slug")
            val index = call.path("file").removeSuffix(".json").toIntOrNull()
            val page = page(call.store, slug) ?: throw ApiError(404, "No page $slug", 404)
            val (pageKey, _, widget) = widgets(page).firstOrNull { it.second == index } ?: throw ApiError(404, "No widget $index", 404)
            val data = widget.getAsJsonObject("data").deepCopy()
            data.remove("listingIds")?.let { ids ->
                val listings = ids.asJsonArray.mapNotNull { call.store.goodsById(it.asLong) }.map { listing(it) }
                data.add("Mobile", obj("listings" to listings))
            }
            call.raw(obj("code" to widget.str("code"), "id" to "$slug-$index", "index" to index, "pageKey" to pageKey,
                "parentId" to null, "hasProduct" to data.has("Mobile"), "version" to "1", "data" to data))
        }
    }

    private fun slug(path: String) = path.trimEnd('/').substringAfterLast('/')

    private fun page(store: Store, slug: String): JsonObject? = store.list("cmsPages").firstOrNull { slug(it.str("path")!!) == slug }

    /** Every widget of the page with its tab key and its index in the page. */
    private fun widgets(page: JsonObject): List<Triple<String?, Int, JsonObject>> {
        val groups = if (page.has("tabs")) page.arr("tabs").map { it.asJsonObject }.map { it.str("pageKey") to it.arr("widgets") }
        else listOf(null to page.arr("widgets"))
        var index = 0
        return groups.flatMap { (key, list) -> list.map { Triple(key, index++, it.asJsonObject) } }
    }

    /** A goods entry of a product widget (ProductWidgetListing). */
    private fun listing(g: JsonObject): JsonObject {
        val stock = g.arr("skus").sumOf { it.asJsonObject.int("stock") }
        return obj("key" to g.long("listingId").toString(), "listingId" to g.long("listingId"), "defaultSkuId" to HomeApi.firstSku(g),
            "image" to g.str("image"), "title" to g.str("title"), "minListPrice" to HomeApi.minSale(g),
            "reviewStar" to g.get("reviewStar")?.asFloat, "reviews" to g.int("reviews"),
            "inventory" to obj("gs_available" to stock, "ds_available" to 0, "fbk_available" to 0))
    }
}
