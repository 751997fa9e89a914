/*
 * One pending-payment order's items, ids, creation time and pay amount, plus local fields for item
 * expansion.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * 待付款订单子内容
 */
public class OrderPendingPaymentsInfo {
    public List<GoodsInfo> items;

    public boolean isOpenItem;//本地独有参数
    public List<GoodsInfo> itemsData;//本地独有参数

    public int billId;
    public String code;
    public String createdAt;
    public int payAmount;

}
