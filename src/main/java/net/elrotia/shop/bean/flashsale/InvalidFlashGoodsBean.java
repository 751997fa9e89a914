/*
 * Holds a goods id, picture address, regular price and flash price, all as strings. Only the
 * picture and the flash price have setters, so those two are the ones changed through accessors,
 * though all four remain public fields.
 */
package net.elrotia.shop.bean.flashsale;

import java.io.Serializable;

/**
 * A goods item whose flash-sale price no longer holds at checkout.
 */
public class InvalidFlashGoodsBean implements Serializable {

    public String goods_id;
    public String goods_imgUrl;
    public String goods_price;
    public String goods_flash_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_imgUrl() {
        return goods_imgUrl;
    }

    public void setGoods_imgUrl(String goods_imgUrl) {
        this.goods_imgUrl = goods_imgUrl;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_flash_price() {
        return goods_flash_price;
    }

    public void setGoods_flash_price(String goods_flash_price) {
        this.goods_flash_price = goods_flash_price;
    }
}
