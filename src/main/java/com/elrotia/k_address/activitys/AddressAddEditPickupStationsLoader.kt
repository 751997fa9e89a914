/*
 * Parses cached pickup-station JSON into the view model's full station list, then acts on it. If a
 * current location is already known, the stations are searched at once with the trimmed search-box
 * text. Otherwise the page shows the fetching-location status. Any exception during parsing or the
 * search, including the null check, leads to the failure status instead.
 */
package com.elrotia.k_address.activitys

import com.google.gson.Gson
import com.elrotia.data.db.entity.CdnCacheEntity
import com.elrotia.data.module.address.PickupStationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressAddEditPickupStationsLoader(val entity: CdnCacheEntity?, val activity: AddressAddEditActivity) {
    suspend fun run() {
        try {
            // A missing or empty cache entry yields null here and fails the non-null check
            val pickupStationList: List<PickupStationBean> = Gson().fromJson(entity?.data, AddressAddEditPickupStationListToken().type)
            activity.mViewModel.allPickupStations = pickupStationList
            if (activity.mViewModel.currentLocation.value != null) {
                activity.searchPickupStations(activity.etSearch.text.toString().trim())
            } else {
                // Status changes touch the UI, so they are switched onto the main dispatcher.
                withContext(Dispatchers.Main) {
                    AddressAddEditFetchingLocationStatus(activity).run()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                AddressAddEditFetchLocationFailedStatus(activity).run()
            }
        }
    }
}
