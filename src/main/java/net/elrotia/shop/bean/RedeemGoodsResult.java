/*
 * Wraps one RedeemGoods with buy, like and favorite flags and the member's balance text.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class RedeemGoodsResult implements Serializable {

    public int is_buy;
    public int is_like;
    public int is_favorite;
    public String member_balance;
    public RedeemGoods goods_info;
}
