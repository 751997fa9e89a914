/*
 * Holds the refund detail reply for one application: the apply status, the chosen refund channel,
 * a timeline of log entries and the refunded amounts, grouped into four nested classes. The nested
 * classes are inner (non-static), so code that creates one with new needs an enclosing
 * RefundLogResult instance; RefundOrder uses RefundLog the same way.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class RefundLogResult {

    public ApplyInfo apply_info;
    public RefundType refund_type;
    public List<RefundLog> apply_log;
    public OrderInfo order_info;
    public RefundDetail refund_detail;
    public String recover_voucher_code;
    public double refund_voucher_cash;
    public double cash_rewards;

    public class ApplyInfo {
        public String apply_time;
        public String refund_status;
        public String update_time;
    }

    public class RefundType {
        public int apply_refund_type;
        public String paymentchannel;
        public List<String> voucher;
        /**
         * Shares its name with the outer double cash_rewards but holds a list of strings, so the
         * two cannot stand in for each other.
         */
        public List<String> cash_rewards;
        public String refund_account;
        public String refund_account_name;
        public String tips;
    }

    public class RefundLog {
        public String apply_time;
        public String state;
    }

    public class RefundDetail {
        public String refund_type;
        public String refund_amount;
    }

}
