/*
 * Holds one goods entry from the new-user list in private fields behind plain getters and setters.
 * Every value, including prices, stock and sales counts, is a String, so callers parse numbers
 * themselves and must handle null or non-numeric text. Fields map to JSON by their exact names,
 * since none is annotated. No accessor checks or converts its value.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class NewUserGoods implements Serializable {
    private String goods_id;
    private String goods_commonid;
    private String goods_name;
    private String store_id;
    private String store_name;
    /**
     * goods_price, goods_promotion_price, goods_marketprice and newuser_price are separate price
     * strings, and nothing here relates them or checks that one is lower than another.
     */
    private String goods_price;
    private String goods_promotion_price;
    /**
     * goods_image_url and goods_image are separate fields with their own accessors, so setting one
     * leaves the other unchanged.
     */
    private String goods_image_url;
    /**
     * Holds the code as text, so a check must compare against "0" or "1" as strings, not as ints.
     */
    private String goods_logistics_type; //物流方式.0自营配送，1第三方物流
    private String goods_marketprice;
    /**
     * goods_storage and goods_salenum are counts held as Strings, and Integer.parseInt throws on a
     * null one.
     */
    private String goods_storage;
    private String goods_image;
    private String goods_salenum;
    private String newuser_price;//新人价格
    /**
     * This flag is a String with no fixed set of values in this class, so comparisons must use the
     * server's exact text.
     */
    private String is_activity;//是否活动
    private String discount_off;
    private String shipping_tips;
    private String icon_url;

    /**
     * The accessors for icon_url, discount_off, shipping_tips and is_activity come first, then the
     * remaining fields follow, each with its setter before its getter. Every accessor only stores
     * or returns its field.
     */
    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getDiscount_off() {
        return discount_off;
    }

    public void setDiscount_off(String discount_off) {
        this.discount_off = discount_off;
    }

    public String getShipping_tips() {
        return shipping_tips;
    }

    public void setShipping_tips(String shipping_tips) {
        this.shipping_tips = shipping_tips;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_commonid(String goods_commonid) {
        this.goods_commonid = goods_commonid;
    }

    public String getGoods_commonid() {
        return goods_commonid;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_promotion_price(String goods_promotion_price) {
        this.goods_promotion_price = goods_promotion_price;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public void setGoods_logistics_type(String goods_logistics_type) {
        this.goods_logistics_type = goods_logistics_type;
    }

    public String getGoods_logistics_type() {
        return goods_logistics_type;
    }

    public void setGoods_marketprice(String goods_marketprice) {
        this.goods_marketprice = goods_marketprice;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_salenum(String goods_salenum) {
        this.goods_salenum = goods_salenum;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setNewuser_price(String newuser_price) {
        this.newuser_price = newuser_price;
    }

    public String getNewuser_price() {
        return newuser_price;
    }
}
