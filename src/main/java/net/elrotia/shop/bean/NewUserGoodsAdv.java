/*
 * Holds the image URL of one adv_list entry in NewUserGoodsList.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class NewUserGoodsAdv implements Serializable {
    public String image_url;
}
