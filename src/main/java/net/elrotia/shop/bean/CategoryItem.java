/*
 * Pairs a Category with an integer type tag and holds no logic.
 */
package net.elrotia.shop.bean;

public class CategoryItem {
	public int type;
	public Category category;
}
