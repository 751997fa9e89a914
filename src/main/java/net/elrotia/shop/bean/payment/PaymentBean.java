/*
 * Bundles the merchant id, key and user id with a currency and an int amount in an immutable
 * object: every field is final, set once by the constructor and read only through getters. An int
 * amount in cents tops out at 2147483647, so larger totals cannot be passed.
 */
package net.elrotia.shop.bean.payment;

import java.io.Serializable;

/**
 * Who asks the pay SDK for its pay channels, and for how much (amount in cents).
 */
public class PaymentBean implements Serializable {

    private final String merchantId;
    private final String merchantKey;
    private final String merchantUserId;
    private final String currency;
    private final int amount;

    public PaymentBean(String merchantId, String merchantKey, String merchantUserId, String currency, int amount) {
        this.merchantId = merchantId;
        this.merchantKey = merchantKey;
        this.merchantUserId = merchantUserId;
        this.currency = currency;
        this.amount = amount;
    }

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

    public int getAmount() {
        return amount;
    }
}
