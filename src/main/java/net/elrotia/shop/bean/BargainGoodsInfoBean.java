/*
 * Wraps a single BargainGoodsBean item in a data field.
 */
package net.elrotia.shop.bean;

public class BargainGoodsInfoBean {
    public BargainGoodsBean.BargainGoodsItemBean data;
}
