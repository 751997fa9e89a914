/*
 * Holds receiver phone, name and address for delivery tracking, set only through the constructor.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class TrackAddressBean implements Serializable{

    public String receiverPhone;
    public String receiverName;
    public String receiverAddress;
    /**
     * The parameters come as phone, name, address, which is not the order the fields are declared
     * in, so callers must pass them in this order or the values will be swapped.
     */
    public TrackAddressBean(String phone,String receiverName,String address){
        this.receiverPhone = phone;
        this.receiverName = receiverName;
        this.receiverAddress = address;
    }
}
