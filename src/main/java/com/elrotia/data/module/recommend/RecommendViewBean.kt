/*
 * Holds one recommendation row: either a banner placeholder (itemType 0) or a goods entry
 * (itemType 1, the default). It exposes the goods fields through the IExposureData overrides for
 * exposure tracking, and price is stored as an Int and widened to Long for exposurePrice.
 */
package com.elrotia.data.module.recommend

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import java.io.Serializable

data class RecommendViewBean(
    var imageUrl: String? = null,
    var listingId: Long = 0,
    var defaultSkuId: Long = 0,
    var title: String? = null,
    var price: Int = 0,
    var marketPrice: Int = 0,
    var reviews: Int = 0,
    var reviewStar: Float = 0f,
    var modelName: String?=null,
    var isAds:Boolean = false,
    override val itemType: Int = 1,
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
) : IExposureData(),Serializable,MultiItemEntity {

    // banner items (type 0) are not tracked for exposure
    override val isExposable: Boolean
        get() {
            return itemType != 0
        }

    override val exposureId: String
        get() {
            // Combines the listing and SKU ids. For example, listingId 12 and defaultSkuId 34 give
            // "recommends_12_34". The adapter also passes this value to its click callback.
            return "recommends_${listingId}_${defaultSkuId}"
        }

    override val exposureListingId: Long
        get() {
            return listingId
        }

    override val exposureDefaultSkuId: Long
        get() {
            return defaultSkuId
        }

    override val exposurePrice: Long
        get() {
            return price.toLong()
        }

    override val isExposureAds: Boolean
        get() {
            return isAds
        }
}
