/*
 * Short goods record with prices, stock and image kept as strings, an int state, and flash-sale
 * details in flash_goods_info.
 */
package net.elrotia.shop.bean;

public class SimpleGoodsDetail {
    public String goods_id;
    public String goods_price;
    public String goods_marketprice;
    public String goods_promotion_price;
    public String goods_name;
    public String goods_storage;
    public String goods_image_url;
    public int goods_state;

    public FlashGoods flash_goods_info;

}
