/*
 * Refund summary for an order, with the log timeline borrowed from RefundLogResult and two
 * RefundItem blocks, accept_voucher and return_bank, each with its own amount and tips.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class RefundOrder {
    public OrderInfo order_info;
    public List<RefundLogResult.RefundLog> apply_log;
    public String recover_voucher_code;
    public double refund_voucher_cash;
    public String refund_type;
    public RefundItem accept_voucher;
    public RefundItem return_bank;

    /**
     * Inner class, so an instance created in code needs an enclosing RefundOrder.
     */
    public class RefundItem {
        public String paymentchannel;
        public List<String> voucher;
        public List<String> cash_rewards;
        public String refund_amount;
        public String tips;
    }
}
