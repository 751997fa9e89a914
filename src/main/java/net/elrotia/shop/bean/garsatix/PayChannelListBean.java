/*
 * Top-level record around a BizContentBean, with order, merchant, currency and sign strings and a
 * primitive double payAmount that reads 0.0 when unset.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;

public class PayChannelListBean implements Serializable {

    public String orderId;
    public String status;
    public String errorCode;
    public String merchantId;
    public String paymentMethod;
    public String merchantOrderNo;
    public String currency;
    public double payAmount;
    public String signType;
    public BizContentBean bizContent;
    public String sign;
}
