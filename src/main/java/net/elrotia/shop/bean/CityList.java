package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * An area (state, city or pickup point) of the address picker.
 */
public class CityList implements Serializable {

    public String id;
    public String area_id;
    public String area_name;
    public int area_door;
    public String addressD;
    public boolean selected;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getArea_door() {
        return area_door;
    }
}
