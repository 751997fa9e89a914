/*
 * Describes a proposed after-sales solution: its date, service mode, rejection and appeal texts,
 * refund amounts, handler, bank card and return address.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class ProposedSolution implements Serializable{
    public String proposed_date;
    public String service_mode;//服务方式
    public String reject_reason;//驳回原因
    /**
     * refund_amount is a String, while the other refund figures below are ints.
     */
    public String refund_amount;//退款金额
    public String appeal_content;//申诉内容

    public int refund_total_amount;//总计
    public int refund_type;
    public int return_type;
    public int refund_amount_cash;
    public int refund_shipping_fee;
    public int refund_cash_rewards;
    public int refund_voucher_price;
    public int solution_manager;//处理人  -1:系统  1:卖家
    public Bank bankcard_info;
    public AfterSaleAddress af_address;
}
