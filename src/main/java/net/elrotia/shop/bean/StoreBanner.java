/*
 * Serializable store banner with an int type, image, link, type_value and a store-class name.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class StoreBanner implements Serializable {
    public int type;
    public String imgUrl;
    public String link;
    public String type_value;
    public String stc_name;

}
