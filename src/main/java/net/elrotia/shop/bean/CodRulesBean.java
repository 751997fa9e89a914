/*
 * Holds a list of codAddresses entries and two int maximum prices. Each address entry has region,
 * city and area ids, the city and area names, and an isTitle flag.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * Description: 此  是 整个app的规则记录(和购物车货到付款有关系)
 */
public class CodRulesBean {

    public List<CodAddressesBean> codAddresses;
    public int productMaxPrice;
    public int batchMaxPrice;

    public static class CodAddressesBean {
        public int regionId;
        public int cityId;
        public int areaId;
        public String city;
        public String area;
        public boolean isTitle;
    }
}
