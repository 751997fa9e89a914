/*
 * Serializable bundle of the offered service types and reasons, with the order and goods they
 * concern.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class AfterSaleApply implements Serializable {
	public List<AfterSaleType> service_type_list;
	public List<AfterSaleReason> reason_list;
	public OrderInfo order_info;
	public OrderGoods goods_info;
	
}
