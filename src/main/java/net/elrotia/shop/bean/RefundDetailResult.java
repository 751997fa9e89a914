/*
 * Holds a refund-cancel order's details and its list of progress log entries, mapped from server
 * keys.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundDetailResult {

    @SerializedName("refund_cancel_order_info")
    public RefundInfo refundInfo;
    @SerializedName("refund_log")
    public List<RefundProgress> refundLog;

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing
     * RefundDetailResult instance.
     */
    public class RefundInfo {
        @SerializedName("order_sn")
        public String orderSn;
        @SerializedName("refund_amount")
        public String refundAmount;
        @SerializedName("refund_method")
        public String refundMethod;
        @SerializedName("refund_method_desc")
        public String refundMethodDesc;
        @SerializedName("refund_desc")
        public String refundDesc;
        @SerializedName("refuse_reason")
        public String refuseReason;
    }
}
