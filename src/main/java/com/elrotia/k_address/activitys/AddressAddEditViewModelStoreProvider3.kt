/*
 * Returns the activity's view model store each time it is invoked, reading it at call time.
 */
package com.elrotia.k_address.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AddressAddEditViewModelStoreProvider3(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
