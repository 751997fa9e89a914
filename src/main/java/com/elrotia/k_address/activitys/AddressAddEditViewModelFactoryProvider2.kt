/*
 * Returns the activity's default view model factory each time it is invoked, reading it at call
 * time.
 */
package com.elrotia.k_address.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AddressAddEditViewModelFactoryProvider2(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
