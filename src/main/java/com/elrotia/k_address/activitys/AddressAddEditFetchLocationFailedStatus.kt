/*
 * Puts the page into a location-failure status whose message points the user to region selection
 * instead.
 */
package com.elrotia.k_address.activitys

class AddressAddEditFetchLocationFailedStatus(val activity: AddressAddEditActivity) {
    suspend fun run() {
        activity.setPageStatus(4, "Fetch location failed. Please selected by region address selection")
    }
}
