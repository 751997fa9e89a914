package com.garsatix.client;

import java.io.Serializable;

/**
 * 获取支付结果 请求 数据对象
 */

class RQPayResultBean implements Serializable {
    //接口版本号
    public String version = RQConfig.SDKVersion;
    //MD5签名
    public String signType = RQConfig.signType;
    //商户号
    public String merchantId;
    //商户订单号
    public String merchantOrderNo;

    public String sign;
}
