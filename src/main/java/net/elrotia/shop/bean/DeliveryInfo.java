/*
 * Delivery text and notice strings, Serializable with a fixed version id.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class DeliveryInfo implements Serializable {
	private static final long serialVersionUID = 7253743611152528246L;
	public String text;
	public String notice;

}
