/*
 * Holds one wish-list goods item with its id, name, image, promotion price, spec and a price-drop
 * tip, each read through a getter that returns the public field.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A goods item of the wish list.
 */
public class FavoritesList implements Serializable {

    /**
     * Identifies the wish-list entry itself, separate from goods_id, which identifies the product.
     */
    public String fav_id;
    public String goods_id;
    public String goods_name;
    public String goods_image_url;
    /**
     * Kept as text as the data gives it; parse it before any arithmetic.
     */
    public String goods_promotion_price;
    public String goods_spec;
    public String lower_price_tips;

    public String getFav_id() {
        return fav_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public String getLower_price_tips() {
        return lower_price_tips;
    }
}
