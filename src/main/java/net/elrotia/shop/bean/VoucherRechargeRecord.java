/*
 * One voucher purchase order: order and pay numbers, amount and payment code as strings, int times
 * for adding, paying, finishing and closing, an int order state and the voucher price.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class VoucherRechargeRecord implements Serializable {

    public String order_sn;
    public String pay_sn;
    public int add_time;
    public String order_amount;
	public String payment_code;
    public int payment_time;
    public int finnshed_time;
    public int close_time;
    public int order_state;
    public String voucher_t_price;
    public String pay_mark;

}
