/*
 * Short voucher record; Gson maps voucher_id, voucher_price and voucher_time_text to id, price and
 * time, with price read as an int.
 */
package net.elrotia.shop.bean;

import com.google.gson.annotations.SerializedName;

public class Voucher {
	@SerializedName("voucher_id")
	public          String id;
	@SerializedName("voucher_price")
	public          int    price;
	@SerializedName("voucher_time_text")
	public          String time;
}
