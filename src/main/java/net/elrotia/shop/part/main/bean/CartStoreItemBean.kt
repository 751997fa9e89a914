/*
 * Models one cart line item within a store, with listing, SKU, price, stock, promotion, gift and
 * prepayment data, and feeds it to exposure tracking by mapping the IExposureData members onto its
 * own fields. Each getter reads the fields at access time, so later changes to var fields such as
 * storeId show up in the tracked values.
 */
package net.elrotia.shop.part.main.bean

import com.elrotia.data.gxbean.goods.GiftActivityBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData

import java.io.Serializable

data class CartStoreItemBean(
    val cartId: Long,
    val listingId: Long,
    val skuId: Long,
    var storeId: Long,
    val title: String?,
    val spec: String?,
    val image: String?,
    val timeCreated: String?,
    val salePrice: Long,
    var count: Int,
    var storeStatus: Int,
    var checked: Boolean,
    val skuStatus: Int,
    val internalLatestTrafficSourceType: String?,
    val stock: Int,
    val categoryId: Long,
    val insideLatestTrafficSourceValue: String?,
    val internalLatestTrafficSourceModule: String?,
    val isAd:Boolean = false,
    var isArrivalReminder:Boolean = false,
    val activity:CartItemActivityBean?,
    var promotionId:Long,
    val giftActivities: List<GiftActivityBean>?,
    val prepayment: CartPrepaymentBean?,
    var promotionInfo: CartPromotionInfoBean?
):IExposureData(), Serializable{
    override val exposurePrice: Long
        get() {
           return salePrice
        }

    override val exposureListingId: Long
        get() {
            return listingId
        }

    override val exposureDefaultSkuId: Long
        get() {
            return skuId
        }

    override val exposureId: String
        get() {
            // Joins three ids with underscores, e.g. storeId 12, listingId 345 and skuId 6 give
            // "12_345_6".
            return "${storeId}_${listingId}_${skuId}"
        }

    override var trafficSourceTrackBean: TrafficSourceTrackBean?
        get() {
            // Falls back to the cart module when the item carries no traffic source
            return if (internalLatestTrafficSourceModule.isNullOrEmpty()){
                // An empty module string takes this branch just as null does.
                TrafficSourceTrackBean("cart")
            }else {
                // Type and value are passed as stored, even when null; only the module decides the
                // branch.
                TrafficSourceTrackBean(
                    internalLatestTrafficSourceModule,
                    internalLatestTrafficSourceType,
                    insideLatestTrafficSourceValue
                )
            }
        }
        // Derived from the item fields, so assigned values are ignored
        set(value) {}
}
