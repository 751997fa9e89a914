/*
 * Carries one payment result as ten strings, amount included, so any numeric use of amount needs
 * parsing first.
 */
package net.elrotia.shop.bean.garsatix;

/**
 * Unlike PayChannelListBean and several other beans here, it does not implement Serializable.
 */
public class PayResultBean {

    /**
     * GarsaTix 订单号
     */
    public String excashierOrderId;

    /**
     * 商户订单号
     */
    public String merchantOrderNo;

    /**
     * GarsaTix 商户号
     */
    public String merchantId;

    /**
     * 金额
     */
    public String amount;

    /**
     * 支付结果
     */
    public String paymentStatus;

    /**
     * 用户完成支付的支付时间
     */
    public String paymentTime;

    /**
     * 支付失败的错误码
     */
    public String errorCode;

    /**
     * 支付失败的错误信息
     */
    public String errorMsg;

    /**
     * 签名
     */
    public String sign;

    /**
     * 签名类型
     */
    public String signType;
}
