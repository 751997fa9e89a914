/*
 * Serializable set of fields for a payment post: merchant and order identifiers, callback URLs,
 * buyer and seller details, amount, goods description, expiry, and a sign with its sign type. It
 * only holds values and computes nothing, including the sign.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class PayPostBean implements Serializable{
    public String merchantId;
    public String merchantOrderNo;
    public String paymentMethod;
    public String notifyUrl;
    public String returnUrl;
    public String goodsUrl;
    public String buyerAccount;
    public String customerIP;
    public String sourceType;
    public String remark;
    public double amount;
    public String goodsName;
    public int goodsType;
    public String goodsInfo;
    public String countryCode;
    public long expirationTime;
    public String sellerId;
    public String sellerAccount;
    public String buyerId;
    public String email;
    public String mobile;
    public String version;
    public String sign;
    public String signType;
}
