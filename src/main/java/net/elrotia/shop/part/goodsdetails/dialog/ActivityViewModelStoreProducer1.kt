/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive the fragment; it
 * throws if the fragment is detached.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer1(private val fragment:Fragment) : Function0<ViewModelStore> {
    override fun invoke():ViewModelStore  {
        return fragment.requireActivity().viewModelStore
    }

}
