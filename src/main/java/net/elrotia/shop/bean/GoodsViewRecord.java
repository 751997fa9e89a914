/*
 * Records one viewed goods item: id, name, image URL and promotion price.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class GoodsViewRecord implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_image_url;
    public String goods_promotion_price;
}
