/*
 * A plain id and name pair, used as the list element of AreaBean and CityBean.
 */
package net.elrotia.shop.bean;

public class AddressAreaListInfo {
    public int id;

    public String name;
}
