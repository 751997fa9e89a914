/*
 * Reads a store's invalid flag, passing a null flag through unchanged.
 */
package net.elrotia.shop.part.main.fragment

import net.elrotia.shop.part.main.bean.CartStoreBean

object InvalidStorePredicate {

    fun isInvalid(store: CartStoreBean): Boolean? {
        return store.invalid
    }
}
