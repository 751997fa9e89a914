/*
 * Holds one payment-result item as public fields; orderAmount and paidAmount are boxed Longs, so
 * unboxing a missing value throws.
 */
package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * 支付结果返回结构体
 */
public class LPResultIteamBean implements Serializable {
    public String subErrCode;
    public String subErrParam;
    public String merchantOrderNo;
    public String merchantId;
    public String paymentTime;
    public String excashierOrderId;
    public Long orderAmount;
    public String paymentStatus;
    public Long paidAmount;
}
