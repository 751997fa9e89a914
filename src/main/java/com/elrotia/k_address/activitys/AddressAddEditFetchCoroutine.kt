/*
 * Suspending wrapper that asks the activity to load the current location.
 */
package com.elrotia.k_address.activitys

class AddressAddEditFetchCoroutine(val activity: AddressAddEditActivity) {
    suspend fun run() {
        activity.loadCurrentLocation()
    }
}
