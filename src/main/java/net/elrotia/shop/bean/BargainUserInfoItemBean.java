/*
 * User profile holding a long member_id and a separate String userid.
 */
package net.elrotia.shop.bean;

public class BargainUserInfoItemBean {
	public long member_id;
	public String avatar;
	public String country_code;
	public String member_name;
	public String member_mobile;
	public String userid;
}
