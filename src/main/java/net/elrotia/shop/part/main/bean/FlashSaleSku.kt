/*
 * Describes one SKU in a flash sale and exposes it to exposure tracking, keyed by SKU ID and
 * priced at the activity price.
 */
package net.elrotia.shop.part.main.bean

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData

import java.io.Serializable

data class FlashSaleSku(
    val activityPrice: Int,
    val image: String?,
    val index: Int,
    val listPrice: Int,
    val storeName: String?,
    val title: String?,
    val skuId: Long,
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
) : IExposureData(), Serializable {

    override val exposureId: String
        get() {
            // A skuId of 7 yields the ID "flashSales_7".
            return "flashSales_$skuId"
        }

    override val exposureDefaultSkuId: Long
        get() {
            return skuId
        }

    override val exposureListingId: Long
        get() {
            // Always 0; this item is identified by its SKU ID instead.
            return 0
        }

    override val exposurePrice: Long
        get() {
            // Reports activityPrice, not listPrice, as the exposure price.
            return activityPrice.toLong()
        }
}
