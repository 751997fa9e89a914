/*
 * Banner entry made of a title, link, image and item identifiers; only allow_app_original is an
 * int.
 */
package net.elrotia.shop.bean;

public class Banner {
    public String title;
    public String url;
    public int allow_app_original;
    public String data;
    public String image;
    public String bannerID;
    public String type;
    public String bannerName;
    public String itemID;
    public String itemUrl;
    public String itemName;

}
