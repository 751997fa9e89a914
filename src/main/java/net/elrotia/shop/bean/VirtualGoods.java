/*
 * Serializable voucher offer: title, template price, sell price and buy_voucher_3 string.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * 代金券
 */
public class VirtualGoods implements Serializable {
	public String voucher_t_title;
	public String voucher_t_price;
	public String voucher_sell_price;
	public String buy_voucher_3;
}
