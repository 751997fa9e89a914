/*
 * Holds a mobile top-up order's pay_sn, top-up, discount and pay amounts, all as strings, plus
 * three payment reference fields.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderMobileTopUp implements Serializable {
    @SerializedName("pay_sn")
    public String paySn;//订单号码
    @SerializedName("order_amount")
    public String topupAmount;//充值金额
    /**
     * Kept as text, with no scale fixed here as either a fraction or a percent.
     */
    @SerializedName("discount_rate")
    public String discountRate;
    @SerializedName("discount_price")
    public String discountPrice;//优惠金额
    @SerializedName("order_pay_amount")
    public String payAmount;//支付金额
    public String garsatix_mp_account;//业务编号
    public String garsatix_payment_code;//付款类型
    public String garsatix_pay_sn;//交易流水号
}
