/*
 * Serializable store profile: ids, name, label and counts as strings, a float credit average with
 * its grade image, a last-active description and the avatar.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class StoreInfo2 implements Serializable {
	public String store_id; // store id
	public String member_id;
	public String store_name; // 店铺名称
	public String store_label;
	public String goods_count;
	public String store_favorites_count;
	public float store_credit_average;//店铺等级
	public String store_grade_image;//店铺等级icon url
	public String last_active_time_desc;//最后登录时间
	public String store_avatar; // 店铺头像
}
