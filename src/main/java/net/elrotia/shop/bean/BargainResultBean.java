/*
 * Result of a bargain action: a success flag, a result code and message, and state data with a
 * share code, cut amount and currency.
 */
package net.elrotia.shop.bean;

public class BargainResultBean {
	public boolean success;
	public int resultCode;
	public String resultMsg;
	public BargainResultStateBean data;

	public static class BargainResultStateBean {
		public String state;
		public String shareCode;
		public String adjustUrl;
		public String regId;
		public String cutAmount;
		public String currency;
		public int bargainRecordType;
	}
}
