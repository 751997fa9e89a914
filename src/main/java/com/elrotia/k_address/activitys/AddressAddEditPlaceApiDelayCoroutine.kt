/*
 * Waits one second, then searches places for the captured text only if the view model enables the
 * place API for it.
 */
package com.elrotia.k_address.activitys

import kotlinx.coroutines.delay

class AddressAddEditPlaceApiDelayCoroutine(val activity: AddressAddEditActivity, val realText: String) {
    suspend fun run() {
        delay(1000)
        if (activity.mViewModel.placeApiEnable(realText)) {
            activity.searchPlaces(realText)
        }
    }
}
