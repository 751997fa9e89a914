/*
 * Describes one goods item: id, name, image links, several price strings, shipping and gift
 * markers, collection and rating figures, and an activity badge read from the "icon_url" key. Most
 * fields have a matching getter and setter. is_show_origin_price, tst, source_type, sold and
 * viewType have neither and are reached only as public fields. Serializable lets an item be
 * written with Java serialization. MultiItemEntity lets a multi-type list adapter choose a row
 * layout from getItemType.
 */
package net.elrotia.shop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Goods implements Serializable, MultiItemEntity {
    public String goods_id;
    public String goods_image;
    public String goods_image_url;
    public String goods_name;
    /**
     * Prices are kept as the Strings received, so any arithmetic or comparison on them needs
     * parsing first.
     */
    public String goods_price;//商品原价
    public String goods_promotion_price;//商品实际售价
    public String goods_logistics_type;
    public String goods_star;//收藏人数
    public String goods_pay_price;
    public String goods_attr;
    public String goods_marketprice;//市场价
    public Images images;
    /**
     * Unlike goods_star, which is a String, this collection count is an int and is 0 when the key
     * is absent.
     */
    public int collect_total;//商品收藏有关
    public int score_total_num;
    public float score_avg;
    public String score_tips;
    public String discount_off;//折扣
    /**
     * The flags here have mixed types: is_free_shipping and is_collected are booleans, have_gift
     * is a String and is_show_origin_price is an int. Each must be tested in its own form.
     */
    public boolean is_free_shipping;//免运费
    public String have_gift;//是否赠品
    public boolean is_collected;//是否收藏
    public int is_show_origin_price; // 是否显示原价
    public String tst;

    //Shop special activities
    @SerializedName("icon_url")
    public String activityImage;

    public int source_type; // 来源类型 1:扫码购的商品 2:Zero Buy
    public int sold; // 已售数量

    /**
     * Kept as an int rather than a boolean, and 0 when unset.
     */
    public int is_selected;
    /**
     * getItemType returns this value. It is public, so a caller may overwrite the default of 1
     * after construction.
     */
    public int viewType;//collect收藏商品的类型

    /**
     * Gson uses a no-argument constructor when one exists, so parsed items also start at viewType
     * 1 unless the JSON carries a viewType key.
     */
    public Goods(){
        viewType=1;
    }
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public void setGoods_promotion_price(String goods_promotion_price) {
        this.goods_promotion_price = goods_promotion_price;
    }

    public String getGoods_logistics_type() {
        return goods_logistics_type;
    }

    public void setGoods_logistics_type(String goods_logistics_type) {
        this.goods_logistics_type = goods_logistics_type;
    }

    public String getGoods_star() {
        return goods_star;
    }

    public void setGoods_star(String goods_star) {
        this.goods_star = goods_star;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public void setGoods_marketprice(String goods_marketprice) {
        this.goods_marketprice = goods_marketprice;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public int getCollect_total() {
        return collect_total;
    }

    public void setCollect_total(int collect_total) {
        this.collect_total = collect_total;
    }

    public int getScore_total_num() {
        return score_total_num;
    }

    public void setScore_total_num(int score_total_num) {
        this.score_total_num = score_total_num;
    }

    public float getScore_avg() {
        return score_avg;
    }

    public void setScore_avg(float score_avg) {
        this.score_avg = score_avg;
    }

    public String getScore_tips() {
        return score_tips;
    }

    public void setScore_tips(String score_tips) {
        this.score_tips = score_tips;
    }

    public String getDiscount_off() {
        return discount_off;
    }

    public void setDiscount_off(String discount_off) {
        this.discount_off = discount_off;
    }

    public boolean isIs_free_shipping() {
        return is_free_shipping;
    }

    public void setIs_free_shipping(boolean is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public String getHave_gift() {
        return have_gift;
    }

    public void setHave_gift(String have_gift) {
        this.have_gift = have_gift;
    }

    public boolean isIs_collected() {
        return is_collected;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    /**
     * Returns viewType unchanged, and the adapter library picks this row's layout from it.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    /**
     * Image link variants, each a String. As a non-static inner class, every Images holds a
     * reference to its enclosing Goods, and Java serialization writes that Goods along with it.
     */
    public class Images implements Serializable {
        public String L;//大
        public String M;//中
        public String S;//小
        public String XL;//超大
        public String XXL;//超超大
        public String ORIGIN;//原图
    }
}
