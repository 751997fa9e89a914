/*
 * Mutable holder of order fields, kept as strings plus one boxed amount, with sign and signType
 * alongside them; it has no behavior of its own.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;

public class GarsaTixOrderInfoBean implements Serializable {

    public String version;
    public String sourceType;
    public String merchantId;
    public String buyerId;
    public String merchantOrderNo;
    public String paymentMethod;
    public String channels;
    public String currency;
    /**
     * Boxed Long, so an unset amount is null and unboxing it throws a NullPointerException.
     */
    public Long amount;
    public String expirationTime;
    public String notifyUrl;
    public String returnUrl;
    public String remark;
    public String signType;
    public String sign;
    /**
     * GarsaTix RequestUrl
     */
    public String paymentRequestUrl;
    /**
     * GarsaTix 手机号
     */
    public String  mobile;
}
