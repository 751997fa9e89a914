/*
 * Carries every field of a create-payment request. Gson turns its public fields into a JSON tree
 * and leaves null ones out. NetUtils then sends each non-empty value as a form field, with goods
 * flattened into goods[0] fields.
 */
package com.garsatix.client;

import com.garsatix.client.beans.PayGoodsBean;

import java.io.Serializable;

class RQPayCreateBean implements Serializable {
    //接口版本号
    public String version = RQConfig.SDKVersion;
    //MD5签名
    public String signType = RQConfig.signType;
    //商户号
    public String merchantId;
    //商户订单号
    public String merchantOrderNo;
    //币种
    public String currency;
    //支付金额
    public int amount;
    //渠道编码
    public String channelCode;
    //电话
    public String mobile;
    //电子邮箱
    public String email;
    //返回的商户地址
    public String returnUrl;
    //回调通知商户地址
    public String notifyUrl;
    //firstName
    public String firstName;
    //lastName
    public String lastName;

    /**
     * These four account fields are optional; when null they are left out of the request.
     */
    public String sellerId;//商户id
    public String sellerAccount;//商户账号
    public String buyerId;//买家id
    public String buyerAccount;//买家账号
    //订单过期时间
    public String expirationTime;
    //商户用户支付密码
    public String password;
    //自定义参数
    public String p1;
    //自定义参数
    public String p2;
    //自定义参数
    public String p3;
    //备注
    public String remark;
    //签名字段
    public String sign;
    //商品
    public PayGoodsBean goods;

    /**
     * Sets only the nine core fields. The rest are assigned directly after construction, and
     * version and signType keep their RQConfig defaults.
     */
    public RQPayCreateBean( String merchantId, String merchantOrderNo, String currency, int amount, String channelCode, String mobile, String email, String returnUrl, String notifyUrl ) {
        this.merchantId = merchantId;
        this.merchantOrderNo = merchantOrderNo;
        this.currency = currency;
        this.amount = amount;
        this.channelCode = channelCode;
        this.mobile = mobile;
        this.email = email;
        this.returnUrl = returnUrl;
        this.notifyUrl = notifyUrl;
    }
}
