/*
 * Returns the activity's default ViewModel factory each time it is invoked, reading it from the
 * activity at call time.
 */
package net.elrotia.shop.part.order.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity:ComponentActivity) : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
