/*
 * Describes one listing in a home channel and exposes it to exposure tracking, keyed by module and
 * listing ID rather than by SKU.
 */
package net.elrotia.shop.part.main.bean

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData

import java.io.Serializable

data class ChannelsItemInfo(
    var listingId: Long = 0,
    var title: String? = null,
    var price: Int = 0,
    var marketPrice: Int = 0,
    var imageUrl: String? = null,
    var module: String? = null,
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
) : IExposureData(), Serializable {

    override val exposureId: String
        get() {
            // With module "top" and listingId 42 the ID is "top_42"; a null module becomes
            // "null_42".
            return "${module}_${listingId}"
        }

    override val exposureListingId: Long
        get() {
            return listingId
        }

    override val exposurePrice: Long
        get() {
            return price.toLong()
        }

    override val exposureDefaultSkuId: Long
        get() {
            return 0
        }
}
