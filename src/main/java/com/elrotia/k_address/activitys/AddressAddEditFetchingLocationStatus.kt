/*
 * Shows a fetching-location status whose code depends on whether the activity recorded a
 * permission denial.
 */
package com.elrotia.k_address.activitys

class AddressAddEditFetchingLocationStatus(val activity: AddressAddEditActivity) {
    suspend fun run() {
        activity.setPageStatus(if (activity.permissionDenied) 5 else 7, "Fetching location...")
    }
}
