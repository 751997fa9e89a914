/*
 * Carries the order number, buyer and seller accounts, seller id, remark, expiry, notify address
 * and sign as public fields, each with a getter and none with a setter. expirationTime is a long
 * that stays zero when unset, and sign is held as given, not computed here.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;

/**
 * The pay order the cashier page is opened with.
 */
public class PayInfoBean implements Serializable {

    public String merchantOrderNo;
    public String buyerAccount;
    public String sellerAccount;
    public String sellerId;
    public String remark;
    public long expirationTime;
    public String notifyUrl;
    public String sign;

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public String getSellerAccount() {
        return sellerAccount;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getRemark() {
        return remark;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSign() {
        return sign;
    }
}
