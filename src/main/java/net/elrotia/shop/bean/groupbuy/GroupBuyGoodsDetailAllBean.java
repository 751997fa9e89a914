/*
 * Top-level wrapper for the group-buy goods detail, with the payload under data.
 */
package net.elrotia.shop.bean.groupbuy;

public class GroupBuyGoodsDetailAllBean{
    public GroupBuyGoodsDetailBean  data;
}
