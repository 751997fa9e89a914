package net.elrotia.shop.part.main.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * Calls ownerProducer on every invoke, so the store follows the current owner.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
