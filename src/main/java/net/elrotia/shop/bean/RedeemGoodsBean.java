/*
 * Holds redeemable goods entries with a total count.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class RedeemGoodsBean {

    public int total;
    public List<RedeemGoodsListBean> redeemList;


}
