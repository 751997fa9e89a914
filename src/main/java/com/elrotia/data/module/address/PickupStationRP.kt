/*
 * Serializable data holder wrapping one list of PickupStationBean entries.
 */
package com.elrotia.data.module.address

import java.io.Serializable

data class PickupStationRP(val pickupStations: List<PickupStationBean>) : Serializable
