package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * Why a payment request failed: the gateway's (or this client's) error code and its message.
 */
public class PayErrorInfoBean implements Serializable {

    private final String code;

    private final String message;

    public PayErrorInfoBean(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
