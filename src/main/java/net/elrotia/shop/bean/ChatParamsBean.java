/*
 * Bundles the ids and type flags used to open a chat into one Parcelable value so it can be passed
 * through a Parcel. Fields that are not set stay at zero.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Description: 聊天传参 </p>
 */
public class ChatParamsBean implements Parcelable {
    public int talkType;  //非必传
    public int intentType;  //非必传
    public long storeId;
    public long saleOrderId;  //非必传，父订单id
    public long skuId;  //非必传
    public long talkId; //非必传
    public long listingId; //非必传，商品id
    public long afterSaleId; //非必传，售后单id

    public ChatParamsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.talkType);
        dest.writeInt(this.intentType);
        dest.writeLong(this.storeId);
        dest.writeLong(this.saleOrderId);
        dest.writeLong(this.skuId);
        dest.writeLong(this.talkId);
        dest.writeLong(this.listingId);
        dest.writeLong(this.afterSaleId);
    }

    /**
     * Reads back in the same order writeToParcel uses. Swapping an int read with a long read would
     * make every later value wrong.
     */
    public ChatParamsBean(Parcel in) {
        this.talkType = in.readInt();
        this.intentType = in.readInt();
        this.storeId = in.readLong();
        this.saleOrderId = in.readLong();
        this.skuId = in.readLong();
        this.talkId = in.readLong();
        this.listingId = in.readLong();
        this.afterSaleId = in.readLong();
    }

    public static final Creator<ChatParamsBean> CREATOR = new Creator<ChatParamsBean>() {
        @Override
        public ChatParamsBean createFromParcel(Parcel source) {
            return new ChatParamsBean(source);
        }

        @Override
        public ChatParamsBean[] newArray(int size) {
            return new ChatParamsBean[size];
        }
    };
}
