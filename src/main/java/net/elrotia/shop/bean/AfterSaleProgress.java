/*
 * Serializable progress step holding a date, title, manager, description and numeric status.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class AfterSaleProgress implements Serializable{

	public String date;
	public String title;
	public String manager;
	public String desc;
	public int status;
}
