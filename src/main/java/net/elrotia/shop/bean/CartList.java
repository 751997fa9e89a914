/*
 * Describes one goods line in a cart, with goods, store, price, gift and flash-sale fields plus
 * several boolean flags.
 */
package net.elrotia.shop.bean;

import android.content.Context;

import java.util.ArrayList;

import net.elrotia.shop.common.SpUtil;

public class CartList {
    public String cart_id;
    public String gc_name;
    public String buyer_id;
    public String goods_id;
    public String store_id;
    public String gc_id;
    public String goods_name;
    public String goods_price;
    public int goods_state;
    public String goods_num;
    public int goods_storage;
    public String goods_image;
    public String store_name;
    public String store_goods_total;
    public String goods_spec;
    public String goods_image_url;
    public int postage_money;
    public int pay_on_deliver;
    public String goods_logistics_type;
    public String bl_id;
    public String goods_promotion_price;
    public int selected;
    public ArrayList<Gift> gift_list;
    public String category_name;

    /**
     * isName, isBottom and Selected start false; Selected is a separate field from the int
     * selected, because Java names are case-sensitive.
     */
    public boolean isName;
    public boolean isBottom;
    public boolean Selected = false;
    public String lower_price_tips;
    public String tst;
    public String newuser_goods_hint;

    /**
     * Boxed Long, so lastStartTime and left_time stay null until set, and unboxing them without a
     * check throws NullPointerException.
     */
    public Long lastStartTime;
    public Long left_time;
    public String flash_price;
    public int is_flash;
    public String premiums;
    public int has_flash;

    /**
     * Appends id and goodsNum with trailing commas to goodsId and goodsNum, as Cart.add2Cart does,
     * but leaves cart_count unchanged, so callers who need the badge total must update it
     * themselves.
     */
    public static void add2Cart(Context context, String id, int goodsNum) {
        SpUtil.setString(context, "goodsId", SpUtil.getString(context, "goodsId") + id + ",");
        SpUtil.setString(context, "goodsNum", SpUtil.getString(context, "goodsNum") + goodsNum + ",");
    }
}
