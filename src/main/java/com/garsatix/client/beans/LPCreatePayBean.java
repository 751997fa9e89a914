/*
 * Wraps the create-payment response, whose item fields sit under a single data field for JSON
 * mapping.
 */
package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * 创建支付返回结构体
 */
public class LPCreatePayBean implements Serializable {
    private LPCreatePayItemBean data;

    public LPCreatePayItemBean getData() {
        return data;
    }

    public void setData(LPCreatePayItemBean data) {
        this.data = data;
    }
}
