/*
 * A store voucher with limits, dates, store and price kept as strings and an int type.
 */
package net.elrotia.shop.bean;

public class VoucherStore {
    public String voucher_t_id;
    public String voucher_id;//隐藏字段
    public String voucher_store_id;//隐藏字段
    public String voucher_limit;
    public String voucher_start_date;
    public String voucher_end_date;
    public String voucher_store_name;
    public int voucher_type;
    public String store_id;
    public String voucher_price;
    public String desc;

	/**
	 * Lists every field in declaration order, strings in single quotes and voucher_type bare; a
	 * null field prints as the word null, so an unset id reads voucher_id='null'.
	 */
	@Override
	public String toString() {
		return "VoucherStore{" +
				"voucher_t_id='" + voucher_t_id + '\'' +
				", voucher_id='" + voucher_id + '\'' +
				", voucher_store_id='" + voucher_store_id + '\'' +
				", voucher_limit='" + voucher_limit + '\'' +
				", voucher_start_date='" + voucher_start_date + '\'' +
				", voucher_end_date='" + voucher_end_date + '\'' +
				", voucher_store_name='" + voucher_store_name + '\'' +
				", voucher_type=" + voucher_type +
				", store_id='" + store_id + '\'' +
				", voucher_price='" + voucher_price + '\'' +
				", desc='" + desc + '\'' +
				'}';
	}
}
