/*
 * Bundles the goods and context for an order preview request and passes them between Android
 * components as a Parcelable. The Parcel constructor reads isFlash, both goods lists, source and
 * phone in the same order that writeToParcel writes them.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderPreNetBean implements Parcelable {
    public boolean isFlash;//是否是秒杀下单
    public ArrayList<ShoppingGoodsNetBean> shoppingGoodsNetBeans;
    public ArrayList<ShoppingGoodsReferBean> shoppingGoodsReferBeans;//订单预览时需要的数据。其它流程不需要
    public int source;  // 1. Home ；2.My Orders ；3.Push ；4.Listing Details ；5.Search ；6.SRP ；7.Share ；8.Notifications Page
    public String phone;
    public long categoryId;

    /**
     * Leaves both lists null, numbers at zero and phone null until callers fill them.
     */
    public OrderPreNetBean() {

    }

    public OrderPreNetBean(Parcel in) {
        isFlash = in.readByte() != 0;
        // Each typed list is rebuilt with its element type's CREATOR; a list written as null reads
        // back as null.
        shoppingGoodsNetBeans = in.createTypedArrayList(ShoppingGoodsNetBean.CREATOR);
        shoppingGoodsReferBeans = in.createTypedArrayList(ShoppingGoodsReferBean.CREATOR);
        source = in.readInt();
        phone = in.readString();
    }

    public static final Creator<OrderPreNetBean> CREATOR = new Creator<OrderPreNetBean>() {
        @Override
        public OrderPreNetBean createFromParcel(Parcel in) {
            return new OrderPreNetBean(in);
        }

        @Override
        public OrderPreNetBean[] newArray(int size) {
            return new OrderPreNetBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor one to one, since values are read back by position, not
        // by name.
        dest.writeByte((byte) (isFlash ? 1 : 0));
        dest.writeTypedList(shoppingGoodsNetBeans);
        dest.writeTypedList(shoppingGoodsReferBeans);
        dest.writeInt(source);
        dest.writeString(phone);
    }
}
