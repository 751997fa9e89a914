package net.elrotia.shop.bean.payment;

import java.io.Serializable;

/**
 * A wallet payment request of the pay SDK.
 */
public class PaymentBean implements Serializable {

    public String merchantId;
    public String merchantKey;
    public String merchantUserId;
    public String currency;
    public String amount;
    public String buyerId;
    public String buyerAccount;
    public String sellerId;
    public String sellerAccount;
    public String expirationTime;
    public String remark;
    public String password;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerAccount(String sellerAccount) {
        this.sellerAccount = sellerAccount;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
