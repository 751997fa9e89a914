/*
 * Holds one address-list entry: the same fields as AddressDetails minus the phone, each getter
 * returning its public field unchanged.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A delivery address of the address list.
 */
public class AddressList implements Serializable {

    public String address_id;
    public String true_name;
    public String area_info;
    public String address;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }
}
