/*
 * A Serializable record of one advert image: link type and value, region, version, title, status
 * and two image references.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class AdvertImageBean implements Serializable {

    public int linkType;
    public String value;
    public int region;
    public int version;
    public String title;
    public int status;
    public String imageFile;
    public String imageUrl;


}
