/*
 * Serializable aggregate of one goods detail response: spec map, goods info, images, recommended
 * goods, gifts, promotion info, cart count and an int favourite marker.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GoodsDetailResult implements Serializable {

	public Map<String, String> spec_list;
	public GoodsInfo goods_info;
	public List<GoodsImage> goods_image;
	public List<SimpleGoodsDetail> goods_commend;
	public List<Gift> gift_array;
	public ManSongInfo mansong_info;
	public int cart_count;
	public int is_favorate;
}
