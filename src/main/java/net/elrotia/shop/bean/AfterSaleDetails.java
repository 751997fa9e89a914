/*
 * Serializable holder for one after-sale record, with status, pictures, receipt contact, return
 * modes and order context.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class AfterSaleDetails implements Serializable {
	public String return_sn;
	public String reason_title;//问题描述
	public String desc;
	public String apply_time;
	public int cancel_isuse;
	public String status_desc;
	public int status;
	public String service_type_name;
	public List<String> pic_list;
	public ReceiptAddress rec_info;
	public List<ReturnMode> return_mode;
	public ProposedSolution proposed_solution;
	public OrderInfo order_info;
	public OrderGoods goods_info;
	
	/**
	 * Non-static inner class, so each instance keeps a hidden reference to an AfterSaleDetails,
	 * and serializing it writes that enclosing object too.
	 */
	public class ReceiptAddress implements Serializable {
		public String receipt_name;/** order receipt name */
		public String receipt_address;/** order receipt address */
		public String receipt_mobile;/** order receipt mobile  */
		
	}
	
}
