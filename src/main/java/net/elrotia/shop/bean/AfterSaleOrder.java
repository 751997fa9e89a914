/*
 * Serializable list entry for one after-sale request; goods_num is kept as a String, so parse it
 * before any arithmetic.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class AfterSaleOrder implements Serializable {
	public String id;
	public String order_sn;//订单编号
	public String return_sn;//售后服务单
	public String created_at;//申请时间
	public String goods_name;//商品名字
	public String goods_image_url;//商品图片
	public String goods_num;//商品数量
	public int cancel_isuse;//是否可以取消
	public String status_desc;
}
