/*
 * Six string fields for one popup entry, including image_url, url, type and type_value.
 */
package net.elrotia.shop.bean.home;

public class MorePopUpAdv {

    public String action_code;
    public String image_url;
    public String url;
    public String title;
    public String type;
    public String type_value;
}
