/*
 * Serializable record of coordinates, IP address and user ID, all required and non-null.
 */
package com.elrotia.data.track

import java.io.Serializable

data class LocationInfoTrackBean(
    //纬度
    var latitude: Double,
    //经度
    var longitude: Double,
    //ip地址
    var ipAddress: String,
    var userId: String
) : Serializable {

    /**
     * Labels ipAddress as IPAddress and quotes both string fields.
     */
    override fun toString(): String {
        return "LocationInfoTrackBean(latitude=" + latitude + ", longitude=" + longitude + ", IPAddress='" + ipAddress +
            "', userId='" + userId + "')"
    }
}
