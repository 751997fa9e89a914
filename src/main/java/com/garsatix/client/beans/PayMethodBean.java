package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * What the pay-channel query is asked for: the merchant, the paying user, the amount (in cents)
 * and its currency.
 */
public class PayMethodBean implements Serializable {

    private final String currency;

    private final String merchantId;

    private final String merchantKey;

    private final String merchantUserId;

    private final int amount;

    public PayMethodBean(String currency, String merchantId, String merchantKey, String merchantUserId, int amount) {
        this.currency = currency;
        this.merchantId = merchantId;
        this.merchantKey = merchantKey;
        this.merchantUserId = merchantUserId;
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public int getAmount() {
        return amount;
    }
}
