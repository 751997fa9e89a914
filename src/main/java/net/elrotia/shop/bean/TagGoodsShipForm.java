/*
 * One shipping option with title, description and day hint; isSelect marks the picked one.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class TagGoodsShipForm implements Serializable {
	public String id;
	public String description;
	public String title;
	public String day_tips;
	public boolean isSelect;
}
