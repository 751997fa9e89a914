/*
 * Wraps a cities list whose entries are AddressAreaListInfo id and name pairs.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class CityBean {
    public List<AddressAreaListInfo> cities;
}
