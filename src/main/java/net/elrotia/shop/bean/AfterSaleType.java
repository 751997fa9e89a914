/*
 * Serializable service-type option that pairs a display name with its numeric value.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class AfterSaleType implements Serializable {
	
	public String name;
	public int val;
}
