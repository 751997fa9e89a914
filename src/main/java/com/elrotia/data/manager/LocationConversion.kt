package com.elrotia.data.manager

import java.io.Serializable

/** A position turned into an address by the geocoder: country code, admin area, locality, line. */
data class LocationConversion(
    val location: LocationInfo,
    val countryCode: String?,
    val adminArea: String?,
    val locality: String?,
    val addressLine: String?
) : Serializable
