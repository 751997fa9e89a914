/*
 * App configuration read through Gson. Two properties are mapped from snake_case JSON keys, while
 * aiCustomerServiceEnable uses its own property name as its key. Every property is nullable.
 */
package com.elrotia.data.gxbean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ObsAppConfigBean(
        @SerializedName(value = "email_whitelist") val emailWhitelist: List<String>? = null,
        @SerializedName(value = "track_config") val trackConfig: TrackAppConfigBean? = null,
        val aiCustomerServiceEnable: Boolean? = null
) : Serializable
