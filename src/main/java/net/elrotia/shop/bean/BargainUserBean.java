/*
 * List of bargain users, each with a name, country, logo, bargain and goods references, and a long
 * creation time.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class BargainUserBean {
	public List<BargainUserItemBean> data;

	public static class BargainUserItemBean {
		public String userName;
		public String country;
		public String id;
		public long createTime;
		public String bargainId;
		public String goodsName;
		public String version;
		public String userId;
		public String updateTime;
		public String userLogo;
	}
}
