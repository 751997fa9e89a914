/*
 * Serializable pair of a timestamp and an optional file URL.
 */
package com.elrotia.data.cache

import java.io.Serializable

data class CdnDeliveryMapBean(val timeStamp: Long, val fileUrl: String?) : Serializable
