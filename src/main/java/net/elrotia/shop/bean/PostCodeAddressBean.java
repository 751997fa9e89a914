/*
 * Region, state and city ids and names, plus the areas inside them, each area with a check flag,
 * name, postcode and id.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class PostCodeAddressBean {
    public long regionId;
    public long stateId;
    public String city;
    public long cityId;
    public String state;
    public List<AreasBean> areas;

    public static class AreasBean {
        public boolean isCheck;
        public String name;
        /**
         * Boxed Integer, so a missing postcode stays null rather than 0.
         */
        public Integer postcode;
        public long id;
    }
}
