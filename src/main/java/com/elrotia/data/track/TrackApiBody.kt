/*
 * Serializable record pairing an event name with two string-keyed value maps.
 */
package com.elrotia.data.track

import java.io.Serializable

data class TrackApiBody(
    var eventName: String,
    var eventData: Map<String,Any>,
    var properties: Map<String,Any>
) : Serializable
