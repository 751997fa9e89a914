/*
 * Describes one SKU line for shopping, with its count, activity, promotion and traffic-source
 * data, and is passed between Android components as a Parcelable. It is built through one of two
 * constructors. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because Parcel values carry no names.
 */
package net.elrotia.shop.bean

import android.os.Parcel
import android.os.Parcelable

class ShoppingGoodsNetBean : Parcelable {
    var itemId: Long = 0
    var skuId: Long = 0
    var count: Int = 0

    var activityId: Long = 0//活动id
    var activityType: Int = 0//活动类型
    var promotionId: Long = 0 //营销id
    var internalLatestTrafficSourceType: String? = null
    var insideLatestTrafficSourceValue: String? = null
    var internalLatestTrafficSourceModule: String? = null
    var isAd: Boolean? = null

    /**
     * Short form for a line with no activity: both activity fields are set to zero, promotionId
     * stays 0, isAd stays null and itemId stays 0.
     */
    constructor(skuId: Long, count: Int, trafficSourceType: String?, trafficSourceValue: String?, trafficSourceModule: String?) {
        this.skuId = skuId
        this.count = count
        this.activityId = 0
        this.activityType = 0
        this.internalLatestTrafficSourceType = trafficSourceType
        this.insideLatestTrafficSourceValue = trafficSourceValue
        this.internalLatestTrafficSourceModule = trafficSourceModule
    }

    /**
     * Full form for a line tied to an activity or promotion. Note that the parameters put
     * activityType before activityId, which is the reverse of the field order.
     */
    constructor(skuId: Long, count: Int, activityType: Int, activityId: Long, promotionId: Long, trafficSourceType: String?, trafficSourceValue: String?, trafficSourceModule: String?, isAd: Boolean?) {
        this.skuId = skuId
        this.count = count
        this.activityId = activityId
        this.activityType = activityType
        this.promotionId = promotionId
        this.internalLatestTrafficSourceType = trafficSourceType
        this.insideLatestTrafficSourceValue = trafficSourceValue
        this.internalLatestTrafficSourceModule = trafficSourceModule
        this.isAd = isAd
    }


    /**
     * The companion object is named CREATOR so that it is exposed as the static CREATOR field,
     * which the platform uses to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShoppingGoodsNetBean> {
        override fun createFromParcel(parcel: Parcel): ShoppingGoodsNetBean {
            return ShoppingGoodsNetBean(parcel)
        }

        override fun newArray(size: Int): Array<ShoppingGoodsNetBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: long, int, long, int, then
     * three strings.
     */
    constructor(parcel: Parcel) {
        skuId = parcel.readLong()
        count = parcel.readInt()
        activityId = parcel.readLong()
        activityType = parcel.readInt()
        this.internalLatestTrafficSourceType = parcel.readString()
        this.insideLatestTrafficSourceValue = parcel.readString()
        this.internalLatestTrafficSourceModule = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(skuId)
        parcel.writeInt(count)
        parcel.writeLong(activityId)
        parcel.writeInt(activityType)
        parcel.writeString(this.internalLatestTrafficSourceType)
        parcel.writeString(this.insideLatestTrafficSourceValue)
        parcel.writeString(this.internalLatestTrafficSourceModule)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
