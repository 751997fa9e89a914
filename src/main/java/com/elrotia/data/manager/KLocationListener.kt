/*
 * Callback for a location request: coordinates on success, plain failure, or location permission
 * refused.
 */
package com.elrotia.data.manager

import com.google.android.gms.maps.model.LatLng

interface KLocationListener {
    fun onSuccess(latLng: LatLng)
    fun onFail()

    /**
     * 不允许定位
     */
    fun notPermission()
}
