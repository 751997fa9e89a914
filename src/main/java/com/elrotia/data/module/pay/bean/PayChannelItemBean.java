package com.elrotia.data.module.pay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @FileName:com.elrotia.data.module.pay.bean.PayChannelItemBean.java
 * @Description: 支付渠道item
 */

public class PayChannelItemBean implements Serializable {

    /**
     * No field is checked or defaulted here; any of them may be null.
     */
    public String channelCode; //渠道code
    public String channelLogo; //渠道logo
    public String displayName; //渠道展示name
    public String paySN; //交易code
    public String orgCode; //机构号
    public List<String> channelParam; //渠道特定参数
    public String callBackUrl; //订单轮询
    public String payBill; //支付单号
}
