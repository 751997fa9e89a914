/*
 * Describes one cart row that carries goods and store fields together, a type, a single nested
 * CartList, and the same comma-list storage helper as the other cart beans.
 */
package net.elrotia.shop.bean;

import android.content.Context;

import java.util.ArrayList;

import net.elrotia.shop.common.SpUtil;

public class CartListNew {
    public String cart_id;
    public String buyer_id;
    public String goods_id;
    public String store_id;
    public String goods_name;
    public String goods_price;
    public int goods_state;
    public String goods_num;
    public int goods_storage;
    public String store_name;
    public String store_goods_total;
    public int store_goods_num;
    public String goods_spec;
    public String goods_image_url;
    public int postage_money;
    public int pay_on_deliver;
    public String goods_logistics_type;
    public String bl_id;
    public String goods_promotion_price;
    public int selected;
    public ArrayList<Gift> gift_list;

    public boolean isName;
    public boolean isBottom;
    /**
     * Separate from the int selected and defaults to false, like isName and isBottom.
     */
    public boolean Selected = false;
    public String goods_image;
    public int type;
    public int has_seller_voucher;
    /**
     * Holds one CartList, not a list, even though Cart.goods_list with the same name is a List.
     */
    public CartList goods_list;
    public String newuser_goods_hint;
    public String premiums;

    /**
     * Same append as CartList.add2Cart; cart_count is not touched here.
     */
    public static void add2Cart(Context context, String id, int goodsNum) {
        SpUtil.setString(context, "goodsId", SpUtil.getString(context, "goodsId") + id + ",");
        SpUtil.setString(context, "goodsNum", SpUtil.getString(context, "goodsNum") + goodsNum + ",");
    }
}
