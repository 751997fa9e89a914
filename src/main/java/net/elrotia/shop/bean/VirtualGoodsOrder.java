/*
 * Serializable record of a voucher purchase order: pay and order serials, buyer, amount, voucher
 * template details, count, add time, integer state and payment code.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * 代金券订单
 */

public class VirtualGoodsOrder implements Serializable {
	public String pay_sn;
	public String buyer_id;
	public String buyer_name;
	public String order_amount;
	public String voucher_t_id;
	public String voucher_t_title;
	public String voucher_t_price;
	public String voucher_t_limit;
	public int voucher_num;
	public String add_time;
	public int order_state;
	public String order_sn;
	public String payment_code;
}
