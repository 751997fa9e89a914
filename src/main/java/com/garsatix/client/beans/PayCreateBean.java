/*
 * Holds one payment request's values in private fields behind getters, serialisable through
 * Serializable. The constructor sets the eleven core values, from merchant id through the
 * signature. Seller and buyer ids and accounts, expiration time, password and remark are set
 * afterwards through setters. Nothing is checked, derived or computed here: each getter returns
 * its field as stored, and the signature is taken as the caller gives it.
 */
package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * One payment request: merchant and order, amount (in cents) and currency, the chosen channel
 * and the payer's contact, where the gateway returns and notifies, and the request's signature.
 */
public class PayCreateBean implements Serializable {

    private String merchantId;

    private String merchantKey;

    private String merchantOrderNo;

    private String currency;

    /**
     * As an int, the amount can hold at most 2,147,483,647.
     */
    private int amount;

    private String channelCode;

    private String mobile;

    private String email;

    private String returnUrl;

    private String notifyUrl;

    private String sign;

    private String firstName;

    private String lastName;

    private String sellerId;

    private String sellerAccount;

    private String buyerId;

    private String buyerAccount;

    /**
     * Kept as a String, so its format is whatever the caller supplies.
     */
    private String expirationTime;

    private String password;

    private String p1;

    private String p2;

    private String p3;

    private String remark;

    /**
     * The arguments are stored in the order given, without any checks; null is kept as null.
     */
    public PayCreateBean(String merchantId, String merchantKey, String merchantOrderNo, String currency, int amount, String channelCode, String mobile, String email, String returnUrl, String notifyUrl, String sign) {
        this.merchantId = merchantId;
        this.merchantKey = merchantKey;
        this.merchantOrderNo = merchantOrderNo;
        this.currency = currency;
        this.amount = amount;
        this.channelCode = channelCode;
        this.mobile = mobile;
        this.email = email;
        this.returnUrl = returnUrl;
        this.notifyUrl = notifyUrl;
        this.sign = sign;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returned as stored, with no conversion.
     */
    public int getAmount() {
        return amount;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSellerId() {
        return sellerId;
    }

    /**
     * Like the other setters, this replaces the value as given, with no checks.
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerAccount() {
        return sellerAccount;
    }

    public void setSellerAccount(String sellerAccount) {
        this.sellerAccount = sellerAccount;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
