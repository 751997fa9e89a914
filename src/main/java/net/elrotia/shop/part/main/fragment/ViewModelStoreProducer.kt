/*
 * Each invocation calls the owner producer anew and returns that owner's current store, so the
 * lookup is deferred until first use.
 */
package net.elrotia.shop.part.main.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore  {

    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
