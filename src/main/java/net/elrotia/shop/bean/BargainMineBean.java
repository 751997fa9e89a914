/*
 * One page of bargain entries with a result code and message. Each item holds amounts as Strings,
 * an int countdown, an int status and a long start time.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class BargainMineBean {
	public int totalPageNum;
	public String resultMsg;
	public int resultCode;
	public int pageNum;
	public List<BargainMineListItemBean> data;

	public static class BargainMineListItemBean {
		public String hasCutTotalAmount;
		public String goodsName;
		public String goodsImg;
		public String regId;
		public int bargainCountdown;
		public String goodsSkuId;
		public String goodsId;
		public String goodsPrice;
		public int bargainStatus;
		public String shareCode;
		public int goodsIsVirtual;
		public long bargainBeganTime;

	}


}
