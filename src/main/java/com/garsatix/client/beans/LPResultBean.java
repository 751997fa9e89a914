/*
 * Wraps the payment-result response; its single item sits under data, which stays null until set.
 */
package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * 支付结果返回结构体
 */
public class LPResultBean implements Serializable {
    private LPResultIteamBean data;

    public LPResultIteamBean getData() {
        return data;
    }

    public void setData(LPResultIteamBean data) {
        this.data = data;
    }
}
