/*
 * Holds one store voucher's identifiers, limit, date range, store name, type, price and
 * description, nearly all as strings, with only voucher_type an int.
 */
package net.elrotia.shop.bean;

public class StoreVoucher {
	public String voucher_t_id;
	public String voucher_id;
	public String voucher_store_id;
	public String voucher_limit;
	public String voucher_start_date;
	public String voucher_end_date;
	public String voucher_store_name;
	public int voucher_type;
	public String store_id;
	public String voucher_price;
	public String desc;

	/**
	 * Prints every field in declaration order, wrapping string fields in single quotes and leaving
	 * voucher_type unquoted; a null string shows as 'null'.
	 */
	@Override
	public String toString() {
		return "StoreVoucher{" +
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
