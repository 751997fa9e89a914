/*
 * Serializable pickup station model read by Gson, carrying contact details, service flags,
 * coordinates and area info.
 */
package com.elrotia.data.module.address

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads id and name from either their primary key or the networkId/networkName alternates,
 * but writes only the primary names.
 */
data class PickupStationBean(@SerializedName(value = "id", alternate = ["networkId"]) val id: Long,
                             @SerializedName(value = "name", alternate = ["networkName"]) val name: String? = null,
                             var address: String? = null,
                             val businessTime: String? = null,
                             val isSupportCod: Boolean = false,
                             val phone: String? = null,
                             val areaCode: String? = null,
                             val newAreaCode: String? = null,
                             val isSupportBigPackage: Boolean = false,
                             val latitude: Double? = null,
                             val longitude: Double? = null,
                             var isChecked: Boolean = false,
                             var distance: Double = 0.0,
                             var useCount: Int = 0,
                             val areaInfo: List<AreaInfo>? = null): Serializable
{

}
