package net.elrotia.shop.bean;

import java.util.List;

public class AreaBean {
    public int cityId;
    public String cityName;
    public int regionId;
    public String regionName;
    /**
     * Shares AddressAreaListInfo with CityBean.cities. Stays null until assigned.
     */
    public List<AddressAreaListInfo> areas;
}
