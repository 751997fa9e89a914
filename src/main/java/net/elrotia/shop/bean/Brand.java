/*
 * A brand for the goods filter with its id, name and picture, each returned as is by its getter.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A brand of the goods filter.
 */
public class Brand implements Serializable {

    public String brand_id;
    public String brand_name;
    public String brand_pic;
    /**
     * No getter; read and written directly, and false by default.
     */
    public boolean isSelected;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_pic() {
        return brand_pic;
    }
}
