/*
 * One page of withdrawal history with page total, withdrawn total and a hasmore flag for paging.
 */
package net.elrotia.shop.bean;

import java.util.ArrayList;

public class WithDrawCoinsHistoryInfo {
	public int totalPage;
	public int withdrawTotal;
	public ArrayList<WithDrawCoinsHistory> list;
	public boolean hasmore;
}
