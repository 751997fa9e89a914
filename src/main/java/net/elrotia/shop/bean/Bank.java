/*
 * Serializable refund account record holding an id, account number, holder name and type, all as
 * Strings.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class Bank implements Serializable {
	/** bank_id */
	public String id;
	/** account_no */
	public String account_no;
	/** account_name */
	public String account_name;
	/** type */
	public String type;
}
