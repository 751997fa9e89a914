package com.elrotia.data.manager

import java.io.Serializable

/** A device position: latitude and longitude in degrees, accuracy in metres, fix time in ms. */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val time: Long
) : Serializable
