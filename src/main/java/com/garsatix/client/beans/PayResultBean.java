/*
 * Holds the merchant id, the merchant order number and the signature of a payment-result query.
 * All three are fixed in the constructor and read through getters, and the class is Serializable
 * so it can go through Java serialization.
 */
package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * Which order's payment result is asked for, with the request's signature.
 */
public class PayResultBean implements Serializable {

    private final String merchantId;

    private final String merchantOrderNo;

    private final String sign;

    public PayResultBean(String merchantId, String merchantOrderNo, String sign) {
        this.merchantId = merchantId;
        this.merchantOrderNo = merchantOrderNo;
        this.sign = sign;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getSign() {
        return sign;
    }
}
