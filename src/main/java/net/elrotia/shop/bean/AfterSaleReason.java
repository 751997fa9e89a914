/*
 * Serializable pairing of a reason's display title with its numeric id.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class AfterSaleReason implements Serializable {
	public String title;
	public int id;
}
