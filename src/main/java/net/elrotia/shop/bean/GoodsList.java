/*
 * Maps one goods item field for field, keeping the data's snake-case names. Flags come in three
 * types: group_flag, is_presell and is_virtual are strings, is_pre_sell, is_popular and
 * have_voucher are ints, and is_collected and is_free_shipping are booleans. Each must therefore
 * be compared in its own type. collect_total is the only field with a setter; the others are
 * changed through the public fields.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;
import net.elrotia.shop.bean.configbean.TagBean;

/**
 * A goods item of the older goods lists (search, category, store, recommendations). Prices and most flags are strings as the API sends them.
 */
public class GoodsList implements Serializable {

    public String goods_id;
    public String goods_name;
    public String goods_image;
    public String goods_image_url;
    /**
     * Prices and discounts are strings; any sum or comparison has to parse them first and handle
     * null or empty text.
     */
    public String goods_price;
    public String goods_marketprice;
    public String goods_promotion_price;
    public String goods_discount;
    public String discount_off;
    public String goods_logistics_type;
    public String goods_storage;
    /**
     * No getter; read directly.
     */
    public String listing_storage;
    public String group_flag;
    public String xianshi_flag;
    public String have_gift;
    public int have_voucher;
    public String is_appoint;
    public String is_fcode;
    /**
     * is_presell (a string) and is_pre_sell (an int) are separate fields, and nothing here keeps
     * them in step.
     */
    public String is_presell;
    public String is_virtual;
    public int is_selected;
    public int collect_total;
    /**
     * The wish-list state as a boolean, kept apart from the collect_total count.
     */
    public boolean is_collected;
    public boolean is_free_shipping;
    public int is_popular;
    public int is_pre_sell;
    public float score_avg;
    public int score_total_num;
    public int sold;
    public String icon_url;
    public List<TagBean> tags;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public String getGoods_discount() {
        return goods_discount;
    }

    public String getDiscount_off() {
        return discount_off;
    }

    public String getGoods_logistics_type() {
        return goods_logistics_type;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGroup_flag() {
        return group_flag;
    }

    public String getXianshi_flag() {
        return xianshi_flag;
    }

    public String getHave_gift() {
        return have_gift;
    }

    public int getHave_voucher() {
        return have_voucher;
    }

    public String getIs_appoint() {
        return is_appoint;
    }

    public String getIs_fcode() {
        return is_fcode;
    }

    public String getIs_presell() {
        return is_presell;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public int getCollect_total() {
        return collect_total;
    }

    public void setCollect_total(int collect_total) {
        this.collect_total = collect_total;
    }
}
