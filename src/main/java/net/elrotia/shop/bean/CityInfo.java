/*
 * Region and state ids and names with their cities. Each nested CitiesBean carries an isSelect
 * flag next to its id and name.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class CityInfo {
    public int regionId;
    public String regionName;
    public int stateId;
    public String stateName;

    public List<CitiesBean> cities;

    public static class CitiesBean {
        public int id;
        public String name;
        public boolean isSelect;
    }
}
