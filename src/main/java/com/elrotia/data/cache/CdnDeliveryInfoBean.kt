/*
 * Serializable record of three nullable fields: two Gson JSON objects and a string.
 */
package com.elrotia.data.cache

import com.google.gson.JsonObject
import java.io.Serializable

data class CdnDeliveryInfoBean(
    val data: JsonObject?,
    val template: String?,
    val defaultShortest: JsonObject?,
) : Serializable
