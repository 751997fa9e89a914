/*
 * Request parameters for bargain lists; it carries both userId and user_id.
 */
package net.elrotia.shop.bean;

public class BargainRequestBean {
	public int pageNo;
	public String gc_id;//分类
	public int actType;
	public String userId;
	public String goodsId;
	public int pageSize;
	public String user_id;
}
