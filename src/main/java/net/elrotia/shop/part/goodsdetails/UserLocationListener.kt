/*
 * On a successful location fix, marks the app-wide view model as having a location and sends the
 * coordinates to tracking. Missing permission and failure are ignored.
 */
package net.elrotia.shop.part.goodsdetails

import com.google.android.gms.maps.model.LatLng
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.manager.KLocationListener
import com.elrotia.data.track.TrackManager

class UserLocationListener : KLocationListener {
    override fun onSuccess(latLng: LatLng) {
        getAppViewModel().getLocation = true
        TrackManager.locationInfoTrack(latLng)
    }

    override fun notPermission() {
    }

    override fun onFail() {
    }

}
