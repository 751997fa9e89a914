/*
 * Holds one order request item as a mutable, Serializable value with ids, a count, nullable
 * traffic-source strings and an ad flag.
 */
package net.elrotia.shop.part.order.bean

import java.io.Serializable

/**
 * Every property defaults to zero, null or false, so Kotlin also emits a no-argument constructor,
 * and equals and hashCode cover all thirteen properties.
 */
data class PlaceOrderRequestItemsBean(
    var skuId: Long = 0,
    var count: Int = 0,
    var activityId: Long = 0,
    var activityType: Int = 0,
    var promotionId: Long = 0,
    var itemId: Long = 0,
    var internalLatestTrafficSourceModule: String? = null,
    var internalLatestTrafficSourceType: String? = null,
    var insideLatestTrafficSourceValue: String? = null,
    var externalLastTrafficSourceType: String? = null,
    var externalLastTrafficSourceChannel: String? = null,
    var externalLastTrafficValue: String? = null,
    var isAd: Boolean = false,
) : Serializable
