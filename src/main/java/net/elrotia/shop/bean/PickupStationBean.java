/*
 * Holds one pickup station for the older address pages: its name, address, contact, two phone
 * fields, a tip image and a free-delivery flag, plus a nested BaseInfo with the opening hours. The
 * selected flag is the only field with a setter besides direct access.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A pickup station of the older address pages.
 */
public class PickupStationBean implements Serializable {

    public String id;
    public String addressName;
    public String addressD;
    public String contactName;
    public String dlyp_mobile;
    public String mobile;
    public String point_tip_img;
    /**
     * An int flag; nothing here fixes which value means free delivery.
     */
    public int is_free_delivery_fee;
    /**
     * Null unless set, so check it before calling getBusinessTime.
     */
    public BaseInfo baseInfo;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressD() {
        return addressD;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDlyp_mobile() {
        return dlyp_mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPoint_tip_img() {
        return point_tip_img;
    }

    public int getIs_free_delivery_fee() {
        return is_free_delivery_fee;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /** Opening hours of the station. */
    public static class BaseInfo implements Serializable {
        /**
         * Opening hours as one piece of text.
         */
        public String businessTime
    
    ;    public String getBusinessTime() {
            return businessTime
    ;    }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
