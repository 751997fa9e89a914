/*
 * Gives a store's item list, with a null list read as empty.
 */
package net.elrotia.shop.part.main.fragment

import net.elrotia.shop.part.main.bean.CartStoreBean
import net.elrotia.shop.part.main.bean.CartStoreItemBean

object StoreItemsExtractor {

    fun extractItems(store: CartStoreBean): List<CartStoreItemBean> {
        return store.items ?: emptyList()
    }
}
