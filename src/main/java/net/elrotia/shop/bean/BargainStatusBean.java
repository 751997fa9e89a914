/*
 * Pairs a bargain's status record with its goods record.
 */
package net.elrotia.shop.bean;

public class BargainStatusBean {
    public BargainStatusItemBean bargainStatusInfo;
    public BargainGoodsBean.BargainGoodsItemBean bargainGoodsInfo;
}
