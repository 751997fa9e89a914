/*
 * Holds one store's group of cart goods, and keeps a local cart record in SpUtil storage under the
 * keys goodsId, goodsNum and cart_count.
 */
package net.elrotia.shop.bean;

import android.content.Context;

import java.util.List;

import net.elrotia.shop.common.SpUtil;

public class Cart {

    public int postage_money;
    public String store_name;
    public String store_id;
    public String store_goods_total;
    public int has_seller_voucher;
    public List<CartList> goods_list;
    public int pay_on_deliver;

    /**
     * Appends id and goodsNum, each followed by a comma, to two parallel strings so the nth
     * entries pair up, then adds goodsNum to cart_count.
     */
    public static void add2Cart(Context context, String id, int goodsNum) {
        SpUtil.setString(context, "goodsId", SpUtil.getString(context, "goodsId") + id + ",");
        SpUtil.setString(context, "goodsNum", SpUtil.getString(context, "goodsNum") + goodsNum + ",");
        int cart_num = SpUtil.getInt(context, "cart_count", 0) + goodsNum;
        SpUtil.setInt(context, "cart_count", cart_num);
    }

    public static void saveCartNum(Context context, int cart_num) {
        SpUtil.setInt(context, "cart_count", cart_num);
    }

    /**
     * An unset count reads as 0; a count of 150 gives "99+", and 7 gives "7".
     */
    public static String getCartNum(Context context) {
        return SpUtil.getInt(context, "cart_count", 0) > 99 ? "99+" : SpUtil.getInt(context, "cart_count", 0) + "";
    }
}
