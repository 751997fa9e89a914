/*
 * Groups one store's cart goods like Cart, but has no has_seller_voucher field.
 */
package net.elrotia.shop.bean;

import android.content.Context;

import java.util.List;

import net.elrotia.shop.common.SpUtil;

public class CartNew {

    public int postage_money;
    public String store_name;
    public String store_id;
    public String store_goods_total;
    public List<CartList> goods_list;
    public int pay_on_deliver;

    /**
     * Appends only to goodsId and goodsNum; unlike Cart.add2Cart, it leaves cart_count as it is.
     */
    public static void add2Cart(Context context, String id, int goodsNum) {
        SpUtil.setString(context, "goodsId", SpUtil.getString(context, "goodsId") + id + ",");
        SpUtil.setString(context, "goodsNum", SpUtil.getString(context, "goodsNum") + goodsNum + ",");
    }
}
