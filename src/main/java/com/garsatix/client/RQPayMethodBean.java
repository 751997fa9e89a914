/*
 * Request fields for the payment-method query; version, signType and userAgent come from RQConfig,
 * and Gson turns the fields into request JSON.
 */
package com.garsatix.client;

import java.io.Serializable;

/**
 * 获取支付方式 请求 数据对象
 */
class RQPayMethodBean implements Serializable {

    public String version = RQConfig.SDKVersion;

    public String signType = RQConfig.signType;

    public String userAgent = RQConfig.userAgent;

    //querychannels字段
    public int amount;

    public String currency;

    public String merchantId;

    public String merchantUserId;

    public String sign;
}
