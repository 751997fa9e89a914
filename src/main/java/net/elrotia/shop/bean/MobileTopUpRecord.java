/*
 * Describes one past mobile top-up order, keeping amounts and times as strings and order type,
 * state and payment type as ints.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileTopUpRecord implements Serializable {
    @SerializedName("order_id")
    public String id;
    @SerializedName("order_amount")
    public String amount;
    @SerializedName("add_time")
    public String addTime;
    public String pay_sn;
    @SerializedName("order_pay_amount")
    public String payAmount;
    @SerializedName("order_type")
    public int type;
    @SerializedName("topup_mobile")
    public String mobile;
    @SerializedName("order_state")
    public int state;
    public int payment_type;
    /**
     * The JSON key in the annotation must match the server exactly, while the Java name can change
     * freely.
     */
    @SerializedName("finnshed_time")
    public String finnshedTime;
    public String payment_code;
    public String mp_account;

    public String garsatix_mp_account;//业务编号
    public String garsatix_payment_code;//付款类型
    public String garsatix_pay_sn;//交易流水号
}
