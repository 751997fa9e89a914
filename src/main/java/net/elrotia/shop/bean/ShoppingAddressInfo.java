/*
 * Holds one shipping address, with some fields exposed to Android data binding.
 * translateFromAddressModule copies an AddressBean into a new instance, getAreaFromList joins the
 * area names for display and getSecondArea picks the second area. Of the @Bindable fields only
 * account and isDraw have setters that call notifyPropertyChanged, and writing any field directly
 * sends no change notification to bound views.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.elrotia.data.module.address.AddressBean;

import java.io.Serializable;
import java.util.List;
import net.elrotia.shop.BR;

public class ShoppingAddressInfo extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 523011532460596915L;

    public long    id;
    public String  address;
    /**
     * Maps the JSON key default, which is a Java keyword, onto this field.
     */
    @SerializedName("default")
    public boolean defaultAddress;
    public int     regionId;
    public String postcode;
    public List<com.elrotia.data.module.address.AreaBean> areaNameList;

    @Bindable
    public String name;
    @Bindable
    public String account;
    @Bindable
    public String postcode1;
    @Bindable
    public String phone;
    @Bindable
    public String postcode2;
    public long pickupStationId;
    @Bindable
    public boolean isDraw;

    public static ShoppingAddressInfo translateFromAddressModule(AddressBean entity) {
        // Null input gives null. Fields not copied below, such as regionId, postcode, postcode1,
        // postcode2 and pickupStationId, keep their defaults of 0 or null.
        if (entity == null) {
            return null;
        }
        ShoppingAddressInfo addressInfo = new ShoppingAddressInfo();
        // account and phone both come from getPhone(), so they start out equal.
        addressInfo.account = entity.getPhone();
        addressInfo.address = entity.getAddress();
        addressInfo.areaNameList = entity.getAreaNameList();
        addressInfo.defaultAddress = entity.getDefault();
        addressInfo.id = entity.getId();
        addressInfo.name = entity.getName();
        addressInfo.phone = entity.getPhone();

        return addressInfo;
    }

    public ShoppingAddressInfo() { }

    public ShoppingAddressInfo(long id) {
        this.id = id;
    }

    /**
     * Joins every area name with single spaces, e.g. names A, B and C give "A B C". A null or
     * empty list gives an empty string.
     */
    public String getAreaFromList() {
        StringBuilder stringBuilder = new StringBuilder("");
        if (areaNameList != null && areaNameList.size() > 0) {
            for (int i = 0; i < areaNameList.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(areaNameList.get(i).getName());
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Bound views get the change notification for account only from this setter.
     */
    public void setAccount(String account) {
        this.account = account;
        notifyPropertyChanged(BR.account);
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
        notifyPropertyChanged(BR.isDraw);
    }

    public com.elrotia.data.module.address.AreaBean getSecondArea() {
        // Needs at least two areas; with fewer, or with a null list, it returns null.
        if (areaNameList != null && areaNameList.size() > 1) {
            return areaNameList.get(1);
        }
        return null;
    }

}
