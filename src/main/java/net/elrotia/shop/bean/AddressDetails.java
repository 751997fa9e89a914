/*
 * Holds one delivery address with its name, phone, area and street fields, read through getters
 * that return the public fields unchanged; it is Serializable, so it can be put in an Intent or
 * Bundle.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class AddressDetails implements Serializable {

    public String address_id;
    public String true_name;
    public String mob_phone;
    public String area_info;
    public String address;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }
}
