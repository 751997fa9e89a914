/*
 * Stand-in API, the older new arrivals (ui/newarrival/NewArrivalGoodsListActivity, opened by a type 56 push or message):
 * its categories (act=new&op=arrival_category: the front categories holding new goods, as the newer new arrivals list
 * them, GoodsApi's /listings/new-arrival; no banners in the seed) and a category's goods (act=get&op=goods_newarrival_info:
 * the seed's new goods of gc_id, all of them for the page's own "All", 0, newest first, a page of curpage, page its size,
 * with the caller's hearts). Built from seed.json and the wish lists.
 */
package stubserver

object OldNewArrivalApi {

    fun register() {
        OldApi.php("new", "arrival_category") { call ->
            OldApi.ok(call, obj("cate_list" to call.store.categories.filter { c -> newGoods(call.store).any { it.long("categoryId") in CategoryApi.leafIds(c) } }
                .map { obj("gc_id" to it.long("id").toString(), "gc_name" to it.str("name")) },
                "background_banner" to emptyList<Any>(), "common_banner" to emptyList<Any>()))
        }

        OldApi.php("get", "goods_newarrival_info") { call ->
            val page = call.int("curpage", 1).coerceAtLeast(1)
            val size = call.int("page", 10).coerceAtLeast(1)
            val ids = if (call.param("gc_id") == "0") null else call.store.categories.firstOrNull { it.long("id").toString() == call.param("gc_id") }?.let(CategoryApi::leafIds)
                ?: return@php OldApi.error("No such category")
            val found = newGoods(call.store).filter { ids == null || it.long("categoryId") in ids }
            val item = OldGoodsApi.hearted(call.store, OldApi.user(call)?.str("userId"))
            OldApi.ok(call, obj("goods_list" to found.drop((page - 1) * size).take(size).map(item)), hasmore = found.size > page * size)
        }
    }

    /** The seed's new goods, newest first. */
    private fun newGoods(store: Store) = store.goods.filter { it.bool("isNew") }.sortedByDescending { it.long("listingId") }
}
