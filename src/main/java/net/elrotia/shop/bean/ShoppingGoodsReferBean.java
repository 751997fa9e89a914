/*
 * Carries a SKU with its count, activity type and id, plus referral codes, a referral source id
 * and a listing id, between Android components as a Parcelable and also as a Serializable.
 * writeToParcel and the Parcel constructor must handle the same nine fields in the same order and
 * types. CREATOR is how Android rebuilds an instance from a Parcel.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShoppingGoodsReferBean implements Parcelable, Serializable {

    private static final long serialVersionUID = 2310370605167233802L;
    public long   skuId;
    public int    count;
    public int    activityType;
    public long   activityId;

    public String authorCode;
    public String referCode;
    public String referSource;
    public long   referSourceId;
    public long   listingId;

    public ShoppingGoodsReferBean() { }

    /**
     * Sets only the four purchase fields. The referral strings stay null and the two long referral
     * fields stay 0.
     */
    public ShoppingGoodsReferBean(long skuId, int cartCount, int activityType, long activityId) {
        this.skuId = skuId;
        this.count = cartCount;
        this.activityId = activityId;
        this.activityType = activityType;
    }

    /**
     * Reads in writeToParcel's order, in which activityId comes before activityType, unlike the
     * field declarations. Changing one side alone would misread every later value.
     */
    public ShoppingGoodsReferBean(Parcel in) {
        this.skuId = in.readLong();
        this.count = in.readInt();
        this.activityId = in.readLong();
        this.activityType = in.readInt();

        this.authorCode = in.readString();
        this.referCode = in.readString();
        this.referSource = in.readString();
        this.referSourceId = in.readLong();
        this.listingId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.skuId);
        dest.writeInt(this.count);
        dest.writeLong(this.activityId);
        dest.writeInt(this.activityType);

        dest.writeString(this.authorCode);
        dest.writeString(this.referCode);
        dest.writeString(this.referSource);
        dest.writeLong(this.referSourceId);
        dest.writeLong(this.listingId);
    }

    public static final Parcelable.Creator<ShoppingGoodsReferBean> CREATOR = new Parcelable.Creator<ShoppingGoodsReferBean>() {

        @Override
        public ShoppingGoodsReferBean createFromParcel(Parcel source) {
            return new ShoppingGoodsReferBean(source);
        }

        @Override
        public ShoppingGoodsReferBean[] newArray(int size) {
            return new ShoppingGoodsReferBean[size];
        }
    };

}
