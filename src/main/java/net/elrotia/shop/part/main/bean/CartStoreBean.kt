/*
 * Models one store's group in the cart, with its items, vouchers and check state, and reports it
 * to exposure tracking keyed by store id, with its items as child entries.
 */
package net.elrotia.shop.part.main.bean

import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import java.io.Serializable
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean

/**
 * invalid and isChecked are vars so the cart can flip them in place; both start false.
 */
data class CartStoreBean(
    val storeId: Long,
    val name: String?,
    val status: Int,
    val subTotal: Int,
    val authType: Int,
    var invalid: Boolean = false,
    var isChecked: Boolean = false,

    val items: MutableList<CartStoreItemBean>?,
    val voucherGens: List<VoucherCenterBean>?,
    override var trafficSourceTrackBean: TrafficSourceTrackBean? = null
) : IExposureData(), Serializable {

    override val childExposureData: MutableList<IExposureData>?
        get() {
            // Null items means no child exposures; toMutableList hands out a copy of the store's
            // items.
            return items?.toMutableList()
        }

    /**
     * The store id as decimal text, so 42 becomes "42".
     */
    override val exposureId: String
        get() = storeId.toString()

    /**
     * A store entry has no sku, listing or price of its own, so these three report zero.
     */
    override val exposureDefaultSkuId: Long
        get() = 0L

    override val exposureListingId: Long
        get() = 0L

    override val exposurePrice: Long
        get() = 0L

}
