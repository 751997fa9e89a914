/*
 * Carries device and app details in a serializable data class; only appVersionName may be null,
 * and no field can change after construction.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class DeviceInfoBean(
    val deviceId: String,
    val appVersionCode: Int,
    val appVersionName: String?,
    val os: String,
    val osVersion: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val network: String,
    val screenSize: String,
    val displayMetrics: String,
    val resolution: String,
    val installId: String
) : Serializable
