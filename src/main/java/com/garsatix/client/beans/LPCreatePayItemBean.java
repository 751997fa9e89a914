/*
 * Holds one create-payment result as public mutable fields; amount is a boxed Long and may be
 * null, and requestParams keeps raw JSON.
 */
package com.garsatix.client.beans;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class LPCreatePayItemBean implements Serializable {
    public String garsatixOrderNo;
    public String merchantOrderNo;
    public String accountNo;
    public String channelType;
    public String subErrCode;
    public String subErrParam;
    public String paymentResult;
    public Long amount;
    public String paySn;
    public String channelUrl;
    public String httpMethod;
    public JsonObject requestParams;
    public String p1;
    public String p2;
    public String p3;
}
