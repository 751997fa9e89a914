/*
 * Data holder for an activity's integer type, open flag and name.
 */
package net.elrotia.shop.bean;

public class ActiveType {
	/**
	 * 活动类型
	 */
	public int type;
	/**
	 * 是否开启
	 */
	public int open;
	/**
	 * 活动名称
	 */
	public String name;
}
