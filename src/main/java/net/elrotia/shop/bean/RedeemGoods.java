/*
 * Describes one redeemable goods item with its prices, storage counts, like state and image.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class RedeemGoods implements Serializable {
    public String redeem_type;//兑换类型 1小金币和大钱,2大金币和小钱
    public String redeem_goods_id;
    public String goods_id;
    public String goods_name;
    public String short_desc;
    public String goods_title;
    public String normal_price;
    /**
     * redeem_cash_rewards and redeem_cash are boxed Doubles, so they stay null when the key is
     * missing and must be checked before unboxing.
     */
    public Double redeem_cash_rewards;
    public String goods_click;
    public String store_id;
    public String eta_day;
    public Double redeem_cash;
    public int provide_storage;
    public int surplus_storage;
    public int redeemed;
    public int goods_like;
    public int is_like;
    public GoodsImage goods_image;
}
