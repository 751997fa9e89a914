/*
 * Holds one purchased item that is waiting for a review, with its order, SKU and store ids, and
 * passes it between Android components as a Parcelable.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentApplyListBean implements Parcelable {
    public String title; // 商品title
    public String image; // 图片URL地址
    public long listingId; // 商品ID
    public long saleOrderId; // 母订单ID
    public long shipOrderDetailId; // 子订单详情ID
    public long skuId; // skuID
    public long storeId; // 店铺ID
    public String storeName; // 店铺名称
    public String spec; // "颜色:黄色,大小:XXL", //规格
    public int salePrice;
    public boolean hasStoreReview;

    /**
     * The empty constructor leaves every field at its default (null strings, zero ids, false flag)
     * for code that fills the fields directly.
     */
    public CommentApplyListBean(){

    }

    /**
     * Rebuilds the bean by reading the fields in exactly the order writeToParcel writes them.
     * Adding or moving a field on only one side shifts every later read and corrupts the values.
     */
    public CommentApplyListBean(Parcel in) {
        title = in.readString();
        image = in.readString();
        listingId = in.readLong();
        saleOrderId = in.readLong();
        shipOrderDetailId = in.readLong();
        skuId = in.readLong();
        storeId = in.readLong();
        storeName = in.readString();
        spec = in.readString();
        salePrice = in.readInt();
        // The flag travels as one byte: writeToParcel sends 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        hasStoreReview = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeLong(listingId);
        dest.writeLong(saleOrderId);
        dest.writeLong(shipOrderDetailId);
        dest.writeLong(skuId);
        dest.writeLong(storeId);
        dest.writeString(storeName);
        dest.writeString(spec);
        dest.writeInt(salePrice);
        dest.writeByte((byte) (hasStoreReview ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentApplyListBean> CREATOR = new Creator<CommentApplyListBean>() {
        @Override
        public CommentApplyListBean createFromParcel(Parcel in) {
            return new CommentApplyListBean(in);
        }

        @Override
        public CommentApplyListBean[] newArray(int size) {
            return new CommentApplyListBean[size];
        }
    };
}
