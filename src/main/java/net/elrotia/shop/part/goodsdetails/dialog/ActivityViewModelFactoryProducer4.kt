/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws when
 * the fragment has no attached activity.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke():ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
