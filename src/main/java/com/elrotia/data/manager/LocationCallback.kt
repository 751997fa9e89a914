package com.elrotia.data.manager

/** The answers of KLocationManager.getLocation. */
interface LocationCallback {
    /** A position was found. */
    fun onResult(locationInfo: LocationInfo)

    /** No position could be had (no provider on, or none answered). */
    fun onError(errorMsg: String)

    /** The found position has been turned into an address. */
    fun onUpdateRequest(locationConversion: LocationConversion)

    /** The user refused the location permission. */
    fun onPermissionDenied()
}
