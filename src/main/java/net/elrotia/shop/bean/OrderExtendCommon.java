/*
 * Adds an order's receiver address, seller shipping time, voucher amount and cash rewards.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class OrderExtendCommon implements Serializable {
    public Address reciver_info;
    public String seller_shipping_time;

    public String voucher_price;//代金券支付金额

    public double cash_rewards;
}
