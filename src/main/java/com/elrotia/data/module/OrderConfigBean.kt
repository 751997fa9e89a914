/*
 * Wraps one integer order setting, qtyLimit, defaulting to zero, used by CountryInfo.orderConfig.
 */
package com.elrotia.data.module

import java.io.Serializable

data class OrderConfigBean(
    var qtyLimit: Int = 0,
) : Serializable
