package net.elrotia.shop.bean;

import java.util.List;

public class AreasInfo {
    public int cityId;
    public String cityName;

    public int regionId;
    public String regionName;

    public List<AreasBean> areas;

    /**
     * Same id and name shape as AddressAreaListInfo, but a separate nested type.
     */
    public static class AreasBean {
        public int id;
        public String name;

    }
}
